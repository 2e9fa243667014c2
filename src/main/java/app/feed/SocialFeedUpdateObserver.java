/*
 * Handles each new social post delivered to the details fragment. It stores the post, redraws the
 * like users with the post's own liked flag, then broadcasts the stored copy at position 1. The
 * steps must run in this order because the broadcast reads back what setFeedData stored. Any
 * exception stops the remaining steps and is passed to the fragment's Log.
 */
package app.feed;

import androidx.lifecycle.Observer;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

/**
 * Applies new post details, refreshes like users and scrolls the details view.
 */
public class SocialFeedUpdateObserver implements Observer<SocialFeedDataModel> {
    private final SocialFeedDetailsFragment  fragment;

    public SocialFeedUpdateObserver(SocialFeedDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SocialFeedDataModel feedData) {
        // Null updates are ignored.
        if (feedData != null) {
            try {
               SocialFeedDetailsFragment.setFeedData(fragment, feedData);
               SocialFeedDetailsFragment.refreshLikeUsers(fragment, feedData, feedData.isLiked());
               // Uses the data just stored in the fragment, with position 1.
               SocialFeedDetailsFragment.broadcastFeedUpdateSafely(fragment, SocialFeedDetailsFragment.getFeedData(fragment), 1);
            } catch (Exception e) {
                logChangeError(e);
            }
        }
    }

    private void logChangeError(Exception e) {
        fragment.Log(e);
    }
}
