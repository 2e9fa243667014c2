package app.leaderboard;

import b.o.Observer;

/**
 * Stops refreshing and disables pull-to-refresh on a load error, then forwards the error.
 */
public class FeedErrorObserver implements Observer<Throwable> {
    public final LeaderBoardFragmentOps fragment;

    public FeedErrorObserver(LeaderBoardFragmentOps fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            // If there is no swipe layout, this throws. The catch then also skips handleError.
            LeaderBoardFragmentOps.getSwipeRefreshLayout(fragment).setRefreshing(false);
            LeaderBoardFragmentOps.getSwipeRefreshLayout(fragment).setEnabled(false);
            LeaderBoardFragmentOps.getSwipeRefreshLayout(fragment).setActivated(false);
            // The scroll-top call with true is made only for an error on the first page.
            if (LeaderBoardFragmentOps.getPage(fragment) == 0) {
                LeaderBoardFragmentOps.setScrollTopVisible(fragment, LeaderBoardFragmentOps.getScrollTopButton(fragment), true);
            }
            fragment.handleError(throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
