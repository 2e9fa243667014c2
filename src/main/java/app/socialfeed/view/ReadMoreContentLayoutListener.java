/*
 * One-shot global layout listener. On the first layout pass it unregisters itself and then has the
 * content view compute its line-end index and refresh its text. Removing itself first stops later
 * layout passes from running this again. Any exception is printed and swallowed.
 */
package app.socialfeed.view;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.cybenex.socialfeed.view.ReadMoreTextViewForContent;

public class ReadMoreContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ReadMoreTextViewForContent content;

    public ReadMoreContentLayoutListener(ReadMoreTextViewForContent content) {
        this.content = content;
    }

    @Override
    public void onGlobalLayout() {
        try {
            ViewTreeObserver obs = this.content.getViewTreeObserver();
            // removeOnGlobalLayoutListener exists from API 16 (Jelly Bean) on. Older releases only
            // offer the deprecated removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                obs.removeOnGlobalLayoutListener(this);
            } else {
                obs.removeGlobalOnLayoutListener(this);
            }
            ReadMoreTextViewForContent.calculateLineEndIndex(this.content);
            ReadMoreTextViewForContent.updateText(this.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
