package app.leaderboard;

import app.api.LoadingState2;

import b.o.Observer;

/**
 * Forwards loading-state changes. Any failure is logged instead of thrown.
 */
public class LoadStateObserver implements Observer<LoadingState2> {
    public final LeaderBoardFragmentOps fragment;

    public LoadStateObserver(LeaderBoardFragmentOps fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 loadingState2) {
        try {
            LeaderBoardFragmentOps.handleLoadState(fragment, loadingState2);
        } catch (Exception e) {
            LeaderBoardFragmentOps.logSortFailure(fragment, e);
        }
    }
}
