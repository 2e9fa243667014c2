/*
 * Clickable text span that opens a user profile, using its stored position and text, once the
 * shared ClickThrottle allows the click. The click itself does no work: it hands an
 * OpenTaskCallback to the throttle, and that callback later reads the span's final fields.
 */
package app.model.details;

import android.app.Activity;
import android.view.View;

import autolink.view.PressableSpan;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import app.ui.ClickThrottle;

public class DeferredUrlClick extends PressableSpan {
    public final SocialFeedDataModel model;
    public final Activity activity;
    public final int position;
    public final String text;

    public DeferredUrlClick(SocialFeedDataModel model, int color, int highlightColor, boolean
            underlineText, Activity activity, int position, String text) {
        super(color, highlightColor, underlineText);
        this.model = model;
        this.activity = activity;
        this.position = position;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // The callback keeps a reference to this span, not a copy of its fields, and checks the
        // activity only when it runs.
        ClickThrottle.getInstance().runThrottled(new OpenTaskCallback(this));
    }
}
