/*
 * Passes each loading state it observes, together with the fragment it was built with, to
 * YourPostsFragment.handleLoadState; any exception from that call goes to
 * YourPostsFragment.logCommentFailure instead of escaping the observer.
 */
package app.leaderboard;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class FeedObserver implements Observer<LoadingIndicatorState> {
    public final YourPostsFragment yourPostsFragment;

    public FeedObserver(YourPostsFragment yourPostsFragment) {
        this.yourPostsFragment = yourPostsFragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        try {
            YourPostsFragment.handleLoadState(yourPostsFragment, loadingState);
        }catch (Exception e){
            YourPostsFragment.logCommentFailure(yourPostsFragment, e);
        }
    }
}
