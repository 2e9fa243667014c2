/*
 * Merges each page of feed items delivered by the view model into the fragment's list and redraws
 * the adapter. Page 0 replaces the list, while later pages are appended to it. The loading footer
 * is removed first and added back at the end only when the view model reports a next page.
 */
package app.leaderboard;

import app.profile.UserFeedViewModel;

import com.cybenex.dashboard.newmodels.UnifiedFeed;

import java.util.List;

import androidx.lifecycle.Observer;

public class FeedListObserver implements Observer<List<UnifiedFeed>> {
    public final YourPostsFragment fragment;

    public FeedListObserver(YourPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<UnifiedFeed> unifiedFeeds) {
        List<UnifiedFeed> feedList = unifiedFeeds;
        // An empty page adds no items, but it still hides the loading footer and the refresh
        // spinner.
        if (!feedList.isEmpty()) {
            YourPostsFragment.getAdapter(fragment).removeLoadingItem();
            YourPostsFragment.refreshContent(fragment);
            if (YourPostsFragment.getPage(fragment) == 0) {
                // The list is cleared on page 0 before addAll, so refreshing with 3 items over a
                // list of 10 leaves exactly 3.
                YourPostsFragment.getFeedItems(fragment).clear();
            }
            if (YourPostsFragment.getSwipeRefreshLayout(fragment) != null) {
                if (YourPostsFragment.getSwipeRefreshLayout(fragment).isRefreshing()) {
                    YourPostsFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
                }
                // Swipe-to-refresh is re-enabled only on a non-empty page; an empty page just
                // stops the spinner.
                YourPostsFragment.getSwipeRefreshLayout(fragment).setEnabled(true);
                YourPostsFragment.getSwipeRefreshLayout(fragment).setActivated(true);
            }

            YourPostsFragment.getFeedItems(fragment).addAll(feedList);
            if (((UserFeedViewModel) YourPostsFragment.getPresenterForLoad(fragment)).isNextPageAvailable()) {
                YourPostsFragment.getAdapter(fragment).addLoadingItem();
            }
            YourPostsFragment.getAdapter(fragment).notifyDataSetChanged();

        } else {
            YourPostsFragment.getAdapter(fragment).removeLoadingItem();
            if (YourPostsFragment.getPage(fragment) == 0) {
                YourPostsFragment.getFeedItems(fragment).clear();
            }
            if (YourPostsFragment.getSwipeRefreshLayout(fragment) != null) {
                YourPostsFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
            }
            // notifyDataSetChanged redraws every row, so a cleared page 0 shows an empty list.
            YourPostsFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }
}
