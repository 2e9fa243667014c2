/*
 * Clickable, optionally bold span for autolinked text that sends clicks through the shared
 * ClickThrottle to HashtagModeCallback. It carries the model, link mode, hosting activity and
 * matched value, which the callback passes on to the activity.
 */
package app.model.details;

import android.app.Activity;
import android.view.View;

import autolink.view.AutoLinkMode;
import autolink.view.PressableSpan;

import app.ui.ClickThrottle;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

public class HashtagClickAction extends PressableSpan {
    public final SocialFeedDataModel model;
    public final AutoLinkMode mode;
    public final Activity activity;
    public final String value;

    public HashtagClickAction(SocialFeedDataModel model, int color, int highlightColor, boolean
            underlineText, boolean bold, AutoLinkMode mode, Activity activity, String value) {
        super(color, highlightColor, underlineText, bold);
        this.model = model;
        this.mode = mode;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        // Only a span in hashtag mode leads to an action in the callback; a span in any other mode
        // makes the click a silent no-op.
        ClickThrottle.getInstance().runThrottled(new HashtagModeCallback(this));

    }
}
