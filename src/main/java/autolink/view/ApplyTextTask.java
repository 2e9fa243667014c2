/*
 * Background step that stores prepared spanned text on a RichTextView and installs a
 * SpanTouchHandler, then posts a ShowMoreTask to the host Activity's UI thread to display it with
 * a read-more link.
 */
package autolink.view;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import com.cybenex.autolinklibrary.RichTextView;

public class ApplyTextTask implements Runnable {
    public final SpannableStringBuilder text;
    public final RichTextView view;

    public ApplyTextTask(RichTextView view, SpannableStringBuilder trimmedText) {
        this.view = view;
        this.text = trimmedText;
    }

    @Override
    public void run() {
        // Any failure, including a host context that is not an Activity, is printed and swallowed.
        try {
            view.spannedText = text;

            view.setMovementMethod(new SpanTouchHandler());

            ((Activity) RichTextView.getHostContext(view)).runOnUiThread(new ShowMoreTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
