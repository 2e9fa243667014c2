/*
 * Receives each error from the leaderboard view model and first clears every loading cue the
 * fragment may show: the refresh spinner, the user list footer and the segment loading item. It
 * then hands the error to the fragment, and only logs any failure on the way.
 */
package app.leaderboard;

import androidx.lifecycle.Observer;

public class ErrorObserver implements Observer<Throwable> {
    public final LeaderBoardFragment fragment;

    public ErrorObserver(LeaderBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
                fragment.swipeLayout.setRefreshing(false);
            }
            if(fragment.userAdapter != null){
                fragment.userAdapter.removeLoadingFooter();
            }
            if(fragment.segmentAdapter != null){
                fragment.segmentAdapter.removeLoadingItem();
            }
            fragment.handleError(throwable);
        } catch (Exception e) {
            fragment.Log(e);
        }
    }
}
