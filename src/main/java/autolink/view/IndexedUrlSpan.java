/*
 * Pressable span carrying a link, its mode and an index into the view's URL store. Each tap goes
 * through ClickThrottle as an IndexedUrlAction.
 */
package autolink.view;

import android.view.View;

import app.ui.ClickThrottle;

import com.cybenex.autolinklibrary.RichTextView;

public class IndexedUrlSpan extends PressableSpan {

    public final AutoLinkMode mode;
    public final String link;
    public final RichTextView view;
    /**
     * Looks up the stored URL; an out-of-range index falls back to link.
     */
    public final int index;

    public IndexedUrlSpan(RichTextView view, int normalColor, int pressedColor, boolean underlined, AutoLinkMode mode, String link, int index) {
        super(normalColor, pressedColor, underlined);
        this.view = view;
        this.mode = mode;
        this.link = link;
        this.index = index;
    }

    @Override
    public void onClick(View widget) {
        ClickThrottle.getInstance().runThrottled(new IndexedUrlAction(this));
    }

}
