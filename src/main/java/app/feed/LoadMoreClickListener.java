/*
 * Toggles the like on the detail fragment's feed post: when the data exists and is not already
 * loading, it marks it loading, refreshes the like users list and asks a view model to update the
 * like status, choosing the like or unlike view model by the current liked flag.
 */
package app.feed;

import android.view.View;

public class LoadMoreClickListener implements View.OnClickListener {
    public final SocialFeedDetailsFragment fragment;

    public LoadMoreClickListener(SocialFeedDetailsFragment socialFeedDetailsFragment) {
        this.fragment = socialFeedDetailsFragment;
    }

    @Override
    public void onClick(View v) {
        // Setting the loading flag before the request makes repeat taps stop at this guard until
        // loading is cleared.
        if (SocialFeedDetailsFragment.getFeedData(fragment) != null && !SocialFeedDetailsFragment.getFeedData(fragment).isLoading()) {
            if (SocialFeedDetailsFragment.getFeedData(fragment).isLiked()){
                // A liked post gets false, the reversed state, stored as the data-loaded flag and
                // passed to both calls.
                SocialFeedDetailsFragment.setDataLoaded(fragment, false);
                SocialFeedDetailsFragment.getFeedData(fragment).setLoading(true);
                try {
                    SocialFeedDetailsFragment.refreshLikeUsers(fragment, SocialFeedDetailsFragment.getFeedData(fragment), SocialFeedDetailsFragment.isDataLoaded(fragment));
                } catch (Exception e) {
                    SocialFeedDetailsFragment.logErrorSafely7(fragment, e);
                }
                SocialFeedDetailsFragment.getLikeViewModel(fragment).updateLikeStatus(SocialFeedDetailsFragment.getFeedData(fragment), SocialFeedDetailsFragment.isDataLoaded(fragment));
                return;
            }

            /*set result flag to true*/
            SocialFeedDetailsFragment.setDataLoaded(fragment, true);
            /*set loading state to true*/
            SocialFeedDetailsFragment.getFeedData(fragment).setLoading(true);
            // An unliked post goes the same way with true, and the unlike view model receives it.
            try {
                SocialFeedDetailsFragment.refreshLikeUsers(fragment, SocialFeedDetailsFragment.getFeedData(fragment), SocialFeedDetailsFragment.isDataLoaded(fragment));
            } catch (Exception e) {
                SocialFeedDetailsFragment.logErrorSafely8(fragment, e);
            }
            SocialFeedDetailsFragment.getUnlikeViewModel(fragment).updateLikeStatus(SocialFeedDetailsFragment.getFeedData(fragment), SocialFeedDetailsFragment.isDataLoaded(fragment));
        }
    }
}
