package app.leaderboard;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;
import app.profile.UserFeedViewModel;

import java.util.Collections;

/**
 * Drives paging, pull-to-refresh enabling and the scroll-to-top button for the feed list.
 */
public class FeedPagingListener extends EndlessScrollListener {
    public final LeaderBoardFragmentOps fragment;
    public final LinearLayoutManager layoutManager;

    public FeedPagingListener(LeaderBoardFragmentOps fragment,
                              LinearLayoutManager layoutManager,
                              LinearLayoutManager layoutManager1) {
        // The first layout manager goes to the paging base class. The second one is the one kept
        // here for onFirstItemVisible.
        super(layoutManager);
        this.fragment = fragment;
        this.layoutManager = layoutManager1;
    }

    @Override
    public void onLoadMore() {
        LeaderBoardFragmentOps.prepareNextPage(fragment);
        // The recycled view pool is cleared before the next page is requested.
        LeaderBoardFragmentOps.getRecyclerView(fragment).getRecycledViewPool().clear();
        ((UserFeedViewModel) LeaderBoardFragmentOps.getPresenter(fragment)).loadFeeds(LeaderBoardFragmentOps.getUserId(fragment), 1, LeaderBoardFragmentOps.getPage(fragment));
    }

    @Override
    public void onFirstItemHidden() {
        if (LeaderBoardFragmentOps.getSwipeRefreshLayout(fragment) != null) {
            LeaderBoardFragmentOps.getSwipeRefreshLayout(fragment).setEnabled(false);
            LeaderBoardFragmentOps.getSwipeRefreshLayout(fragment).setRefreshing(false);
            LeaderBoardFragmentOps.getSwipeRefreshLayout(fragment).setActivated(false);
        }
    }

    @Override
    public void onFirstItemVisible() {
        // Refresh is re-enabled only after the first load, so it cannot start before any data
        // arrives.
        if (fragment.isLoaded()) {
            if (LeaderBoardFragmentOps.getSwipeRefreshLayout(fragment) != null) {
                LeaderBoardFragmentOps.getSwipeRefreshLayout(fragment).setEnabled(true);
                LeaderBoardFragmentOps.getSwipeRefreshLayout(fragment).setActivated(true);
            }
            try {
                LeaderBoardFragmentOps.updateVisibleRangeFrom(fragment, layoutManager.qP());
            } catch (Exception e) {
                LeaderBoardFragmentOps.logUpdateFailure(fragment, e);
            }

        }
    }

    @Override
    public boolean hasMorePages() {
        return ((UserFeedViewModel) LeaderBoardFragmentOps.getPresenterForUpdates(fragment)).hasNextPage();
    }

    @Override
    public void onScrollIdle() {
        try {
            if (LeaderBoardFragmentOps.getRecyclerView(fragment) != null) {
                // This is the vertical scroll offset in pixels, not an item position. 500 is the
                // threshold at which setScrollTopVisible is called with false.
                int position = LeaderBoardFragmentOps.getRecyclerView(fragment).computeVerticalScrollOffset();

                if (position >= 500 && LeaderBoardFragmentOps.getScrollTopButton(fragment) != null) {

                    LeaderBoardFragmentOps.setScrollTopVisible(fragment, LeaderBoardFragmentOps.getScrollTopButton(fragment), false);
                }
            }
            // Collections.max throws on an empty set. That exception is caught and logged, with no
            // range update.
            LeaderBoardFragmentOps.updateVisibleRangeFrom(fragment, Collections.max(LeaderBoardFragmentOps.getScrollListener(fragment).getSeenPositions()));
        } catch (Exception e) {
            LeaderBoardFragmentOps.logLoadFailure(fragment, e);
        }
    }

    @Override
    public void onScrollActive() {
        try {
            if (LeaderBoardFragmentOps.getScrollTopButton(fragment) != null) {
                LeaderBoardFragmentOps.setScrollTopVisible(fragment, LeaderBoardFragmentOps.getScrollTopButton(fragment), true);
            }
        } catch (Exception e) {
            LeaderBoardFragmentOps.logRefreshFailure(fragment, e);
        }
    }
}
