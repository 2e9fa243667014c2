package app.leaderboard;

import app.api.LoadingState2;

import androidx.lifecycle.Observer;

/**
 * Forwards loading-state changes. Any failure is logged instead of thrown.
 */
public class LoadStateObserver implements Observer<LoadingState2> {
    public final YourPostsFragment fragment;

    public LoadStateObserver(YourPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 loadingState2) {
        try {
            YourPostsFragment.handleLoadState(fragment, loadingState2);
        } catch (Exception e) {
            YourPostsFragment.logSortFailure(fragment, e);
        }
    }
}
