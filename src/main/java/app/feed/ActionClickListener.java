/*
 * Span click handler for the social feed details screen. It keeps the fragment, an action type and
 * a label. Each click does no work itself: it wraps this listener in a PermissionGrantCallback and
 * hands that to the shared ClickThrottle instance.
 */
package app.feed;

import android.view.View;

import app.ui.ClickThrottle;

import autolink.view.PressableSpan;

public class ActionClickListener extends PressableSpan {

    public final SocialFeedDetailsFragment fragment;

    public final int actionType;

    public final String actionLabel;

    public ActionClickListener(SocialFeedDetailsFragment fragment, int textColor, int pressedTextColor, boolean adjustAlpha, int actionType, String actionLabel) {
        super(textColor, pressedTextColor, adjustAlpha);
        this.fragment = fragment;
        this.actionType = actionType;
        this.actionLabel = actionLabel;
    }

    @Override
    public void onClick(final View view) {

        // The action type and label are read by PermissionGrantCallback through this listener.
        ClickThrottle.getInstance().runThrottled(new PermissionGrantCallback(this));

    }

}
