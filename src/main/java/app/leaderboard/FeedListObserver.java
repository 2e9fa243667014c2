package app.leaderboard;

import app.profile.UserFeedViewModel;

import com.cybenex.dashboard.newmodels.UnifiedFeed;

import java.util.List;

import b.o.Observer;

/**
 * Receives each loaded page of feed items.
 */
public class FeedListObserver implements Observer<List<UnifiedFeed>> {
    public final LeaderBoardFragmentOps fragment;

    public FeedListObserver(LeaderBoardFragmentOps fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<UnifiedFeed> unifiedFeeds) {
        List<UnifiedFeed> feedList = unifiedFeeds;
        // An empty page is ignored completely, so the loading footer and the refresh spinner are
        // not touched.
        if (!feedList.isEmpty()) {
            LeaderBoardFragmentOps.getAdapter(fragment).hideLoadingFooter();
            LeaderBoardFragmentOps.refreshContent(fragment);
            // Page 0 replaces the list, while later pages append to it. The list is cleared before
            // addAll.
            if (LeaderBoardFragmentOps.getPage(fragment) == 0) {
                LeaderBoardFragmentOps.getFeedItems(fragment).clear();
            }
            if (LeaderBoardFragmentOps.getSwipeRefreshLayout(fragment) != null) {
                if (LeaderBoardFragmentOps.getSwipeRefreshLayout(fragment).isRefreshing()) {
                    LeaderBoardFragmentOps.getSwipeRefreshLayout(fragment).setRefreshing(false);
                }
                LeaderBoardFragmentOps.getSwipeRefreshLayout(fragment).setEnabled(true);
                LeaderBoardFragmentOps.getSwipeRefreshLayout(fragment).setActivated(true);
            }

            LeaderBoardFragmentOps.getFeedItems(fragment).addAll(feedList);
            // The footer is shown again only when another page exists, and after the hide above.
            if (((UserFeedViewModel) LeaderBoardFragmentOps.getPresenterForLoad(fragment)).hasNextPage()) {
                LeaderBoardFragmentOps.getAdapter(fragment).showLoadingFooter();
            }
            LeaderBoardFragmentOps.getAdapter(fragment).notifyDataSetChanged();

        }
    }
}
