/*
 * Callback that ClickThrottle runs when a tag click is allowed. It opens the user profile for the
 * click listener's tag id and name from the feed view's host context, passing true as the last
 * argument.
 */
package app.socialfeed.view;

import app.helpers.AppUtils;

import app.ui.ClickThrottle;

import com.cybenex.socialfeed.view.SocialFeedView;

public class SocialFeedActionCallback implements ClickThrottle.Callback {
    public final SocialFeedActionClickListener clickListener;

    public SocialFeedActionCallback(SocialFeedActionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAllowed() {
        AppUtils.openUserProfile(SocialFeedView.getHostContext(this.clickListener.socialFeedView), this.clickListener.tagId, this.clickListener.tagName, true);
    }
}
