/*
 * Clickable span for one auto-linked value in a feed item's text. It keeps the model, link mode,
 * matched text, index and activity, so that a LinkModeCallback built from it can act on the tap.
 * The click itself is passed to the ClickThrottle singleton rather than run at once.
 */
package app.model.details;

import android.app.Activity;
import android.view.View;

import autolink.view.AutoLinkMode;
import autolink.view.PressableSpan;

import app.ui.ClickThrottle;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

/**
 * Like LinkClickAction but carries the link's index so the real url can be read from the model's
 * rich text.
 */
public class IndexedLinkClickAction extends PressableSpan {
    public final SocialFeedDataModel model;
    public final AutoLinkMode mode;
    public final String value;

    /**
     * Position of this link among the rich text's urls; a negative value would make the lookup
     * throw.
     */
    public final int index;
    public final Activity activity;

    public IndexedLinkClickAction(SocialFeedDataModel model, int color, int highlightColor, boolean
            underlineText, AutoLinkMode mode, String value, int index, Activity activity) {
        // Colour, highlight colour and underline flag go to PressableSpan, which draws the link.
        super(color, highlightColor, underlineText);
        this.model = model;
        this.mode = mode;
        this.value = value;
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.getInstance().runThrottled(new LinkModeCallback(this));
    }
}
