/*
 * Clickable span laid over the more label that ReadMoreTextUpdater appends. A tap notifies the
 * text view's read-more listener, and drawing uses the label colour with no underline.
 */
package app.socialfeed.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cybenex.socialfeed.view.ReadMoreTextView;

public class ReadMoreClickableSpan extends ClickableSpan {
    public final ReadMoreTextUpdater updater;

    public ReadMoreClickableSpan(ReadMoreTextUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View widget) {
        // The listener may be unset, in which case a tap does nothing.
        if (ReadMoreTextView.readMoreListenerOf(this.updater.textView) != null) {
            ReadMoreTextView.readMoreListenerOf(this.updater.textView).onScrollEnd();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ReadMoreTextView.moreLabelColorOf(this.updater.textView));
    }
}
