/*
 * One-shot layout listener that collapses a RichTextView once it is laid out, when its text
 * exceeds the character limit or, if shorter, spans more than three lines.
 */
package autolink.view;

import android.view.ViewTreeObserver;

import com.cybenex.autolinklibrary.RichTextView;

public class ExpandOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RichTextView view;

    public ExpandOnLayoutListener(RichTextView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters first, so the check runs once per registration.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        if (view.spannedText != null && view.spannedText.length() > RichTextView.getCharLimit(view)) {
            RichTextView.collapseText(view);
        } else if (view.spannedText != null && view.spannedText.length() < RichTextView.getCharLimit(view) && RichTextView.countLines(view.spannedText.toString()) > 3) {
            RichTextView.collapseText(view);
        }
    }
}
