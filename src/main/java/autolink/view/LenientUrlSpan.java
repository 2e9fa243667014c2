/*
 * Pressable span holding a mode and link. Each tap runs a LenientUrlAction through
 * ClickThrottle.getInstance().runThrottled, which decides when onAllowed is called.
 */
package autolink.view;

import android.view.View;

import app.ui.ClickThrottle;

import com.cybenex.autolinklibrary.RichTextView;

public class LenientUrlSpan extends PressableSpan {

    public final AutoLinkMode mode;
    public final String link;
    public final RichTextView view;

    public LenientUrlSpan(RichTextView view, int normalColor, int pressedColor, boolean underlined, AutoLinkMode mode, String link) {
        super(normalColor, pressedColor, underlined);
        this.view = view;
        this.mode = mode;
        this.link = link;
    }

    @Override
    public void onClick(View widget) {
        ClickThrottle.getInstance().runThrottled(new LenientUrlAction(this));
    }

}
