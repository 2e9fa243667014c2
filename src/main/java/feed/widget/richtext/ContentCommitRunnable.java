/*
 * Runnable that hands keyboard-committed content to the editor's commit listener. It requests read
 * access to the content URI, passes the URI and description to the listener, and releases access
 * afterwards.
 */
package feed.widget.richtext;

import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.cybenex.socialfeed.customview.views.RichEditText;

public class ContentCommitRunnable implements Runnable {
    public final RichContentCallback callback;
    public final InputContentInfoCompat contentInfo;

    public ContentCommitRunnable(RichContentCallback callback, InputContentInfoCompat cInfo){
        this.callback = callback;
        this.contentInfo = cInfo;
    }

    @Override
    public void run(){
        // Access is requested before the listener runs and released after it returns, so the
        // listener can open the URI during the call.
        contentInfo.requestPermission();
        RichEditText.getCommitListener(callback.richEditText).onContentCommitted(contentInfo.getContentUri(), contentInfo.getDescription());
        contentInfo.releasePermission();
    }
}
