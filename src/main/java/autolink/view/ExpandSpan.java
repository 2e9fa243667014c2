/*
 * Clickable span that, when tapped, calls onTextClick on the view's read-more listener; taps do
 * nothing when no listener is set.
 */
package autolink.view;

import android.view.View;

import com.cybenex.autolinklibrary.RichTextView;

public class ExpandSpan extends PressableSpan {

    public final RichTextView view;

    public ExpandSpan(RichTextView view, int normalColor, int pressedColor, boolean underlined) {
        super(normalColor, pressedColor, underlined);
        this.view = view;
    }

    @Override
    public void onClick(View widget) {
        if (RichTextView.getReadMoreListener(view) != null) RichTextView.getReadMoreListener(view).onTextClick();
    }

}
