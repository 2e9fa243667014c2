/*
 * Draws only the liked-by summary again from the post returned after a like toggle. Null posts are
 * skipped, and binding failures are logged rather than thrown.
 */
package app.feed;

import androidx.lifecycle.Observer;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

/**
 * The post after a like or unlike: the summary of who liked it is drawn again.
 */
public class LikeUsersObserver implements Observer<SocialFeedDataModel> {
    public final SocialFeedDetailsFragment fragment;

    public LikeUsersObserver(SocialFeedDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SocialFeedDataModel feed) {
        if (feed != null) {
            try {
                fragment.bindLikeSummary(feed);
            } catch (Exception e) {
                fragment.Log(e);
            }
        }
    }
}
