/*
 * Forwards each loading indicator state to the fragment's handleLoadState and sends any exception
 * it throws to the fragment's sort-failure log.
 */
package app.leaderboard;

import app.api.LoadingIndicatorState;

import androidx.lifecycle.Observer;

public class LoadStateObserver implements Observer<LoadingIndicatorState> {
    public final YourPostsFragment fragment;

    public LoadStateObserver(YourPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        try {
            YourPostsFragment.handleLoadState(fragment, loadingState);
        } catch (Exception e) {
            YourPostsFragment.logSortFailure(fragment, e);
        }
    }
}
