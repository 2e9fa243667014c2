package app.leaderboard;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

/**
 * Forwards loading state changes to the fragment, logging rather than throwing on failure.
 */
public class LoadingStateObserver implements Observer<LoadingState2> {
    public final LeaderBoardFragment fragment;

    public LoadingStateObserver(LeaderBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 loadingState) {
        try {
            fragment.handleLoadingState(loadingState);
        } catch (Exception e) {
            fragment.Log(e);
        }
    }
}
