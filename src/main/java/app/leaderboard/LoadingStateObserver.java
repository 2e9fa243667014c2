/*
 * Forwards each loading state from the view model to the fragment's handleLoadingState, and logs
 * through the fragment any exception that call throws.
 */
package app.leaderboard;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class LoadingStateObserver implements Observer<LoadingIndicatorState> {
    public final LeaderBoardFragment fragment;

    public LoadingStateObserver(LeaderBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        try {
            fragment.handleLoadingState(loadingState);
        } catch (Exception e) {
            fragment.Log(e);
        }
    }
}
