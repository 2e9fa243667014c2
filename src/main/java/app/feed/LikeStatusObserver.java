/*
 * Handles the result of a like toggle: the returned post's loading flag is cleared, the post
 * replaces the fragment's stored one, and the like button is bound again.
 */
package app.feed;

import androidx.lifecycle.Observer;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

/**
 * The post after a like or unlike: it becomes the shown post and the like button follows it.
 */
public class LikeStatusObserver implements Observer<SocialFeedDataModel> {
    public final SocialFeedDetailsFragment fragment;

    public LikeStatusObserver(SocialFeedDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SocialFeedDataModel feed) {
        if (feed != null) {
            try {
                feed.setLoading(false);
                SocialFeedDetailsFragment.setFeedData(fragment, feed);
                // This flag makes SocialFeedDetailsReceiver skip the next broadcast copy of this
                // post once, so that copy cannot undo the toggle.
                SocialFeedDetailsFragment.setLikeChanged(fragment, true);
                fragment.bindLikeButton(feed);
            } catch (Exception e) {
                fragment.Log(e);
            }
        }
    }
}
