/*
 * Accepts rich content (such as images) that a keyboard commits into a RichEditText. It dispatches
 * only on API level 25 (N_MR1) or higher, when the read-permission flag is set and a commit
 * listener exists. It then runs ContentCommitRunnable on a new thread or inline, according to the
 * editor's commitInBackground flag.
 */
package feed.widget.richtext;

import android.os.Build;
import android.os.Bundle;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.cybenex.socialfeed.customview.views.RichEditText;
import com.cybenex.util.Utilities;

public class RichContentCallback implements InputConnectionCompat.OnCommitContentListener {
    public final RichEditText richEditText;

    public RichContentCallback(RichEditText richEditText) {
        this.richEditText = richEditText;
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat cInfo, int flags, Bundle opts) {
       try{
           // The bitmask test passes only when the keyboard granted read permission on the content
           // URI.
           if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) && ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0)) {
               RichEditText.RichContentListener listener = RichEditText.getCommitListener(this.richEditText);
               if (listener != null) {
                   Runnable runnable = new ContentCommitRunnable(this,cInfo);
                   // On the background path the method returns true before the listener has run.
                   if (this.richEditText.commitInBackground) {
                       new Thread(runnable).start();
                   }
                   else {
                       runnable.run();
                   }
               }
           }
           // Returns true even when nothing was dispatched (older API, no flag, or no listener).
           // Only an exception returns false.
           return true;
       }catch(Exception e){
           Utilities.logError("RichEditText", "Error accepting rich content: " + e.getMessage());
           e.printStackTrace();
           return false;
       }
    }
}
