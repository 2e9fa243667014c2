/*
 * Drives paging and the scroll-dependent controls of the posts list from EndlessScrollListener
 * callbacks. onLoadMore advances the page and asks the view model for it, and hasMorePages reports
 * whether another page exists. The first-item callbacks turn swipe-to-refresh on or off. The idle
 * and active callbacks toggle the scroll-to-top button and update the fragment's visible range.
 */
package app.leaderboard;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;
import app.profile.UserFeedViewModel;

import java.util.Collections;

public class FeedPagingListener extends EndlessScrollListener {
    public final YourPostsFragment fragment;
    public final LinearLayoutManager layoutManager;

    /**
     * The constructor takes two layout managers: the first goes to the superclass, and the second
     * is kept for findLastVisibleItemPosition.
     */
    public FeedPagingListener(YourPostsFragment fragment,
                              LinearLayoutManager layoutManager,
                              LinearLayoutManager layoutManager1) {
        super(layoutManager);
        this.fragment = fragment;
        this.layoutManager = layoutManager1;
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before loadFeeds, which receives the new page number. The recycled
        // view pool is also emptied, so no pooled views are reused.
        YourPostsFragment.prepareNextPage(fragment);
        YourPostsFragment.getRecyclerView(fragment).getRecycledViewPool().clear();
        ((UserFeedViewModel) YourPostsFragment.getPresenter(fragment)).loadFeeds(YourPostsFragment.getUserId(fragment), 1, YourPostsFragment.getPage(fragment));
    }

    @Override
    public void onFirstItemHidden() {
        if (YourPostsFragment.getSwipeRefreshLayout(fragment) != null) {
            YourPostsFragment.getSwipeRefreshLayout(fragment).setEnabled(false);
            YourPostsFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
            YourPostsFragment.getSwipeRefreshLayout(fragment).setActivated(false);
        }
    }

    @Override
    public void onFirstItemVisible() {
        // Swipe-to-refresh is turned back on only after the fragment reports it has loaded.
        if (fragment.isLoaded()) {
            if (YourPostsFragment.getSwipeRefreshLayout(fragment) != null) {
                YourPostsFragment.getSwipeRefreshLayout(fragment).setEnabled(true);
                YourPostsFragment.getSwipeRefreshLayout(fragment).setActivated(true);
            }
            try {
                YourPostsFragment.updateVisibleRangeFrom(fragment, layoutManager.findLastVisibleItemPosition());
            } catch (Exception e) {
                YourPostsFragment.logUpdateFailure(fragment, e);
            }

        }
    }

    @Override
    public boolean hasMorePages() {
        return ((UserFeedViewModel) YourPostsFragment.getPresenterForUpdates(fragment)).isNextPageAvailable();
    }

    @Override
    public void onScrollIdle() {
        try {
            if (YourPostsFragment.getRecyclerView(fragment) != null) {
                // At a scroll offset of 500 or more, setScrollTopVisible is called with false.
                int position = YourPostsFragment.getRecyclerView(fragment).computeVerticalScrollOffset();

                if (position >= 500 && YourPostsFragment.getScrollTopButton(fragment) != null) {

                    YourPostsFragment.setScrollTopVisible(fragment, YourPostsFragment.getScrollTopButton(fragment), false);
                }
            }
            // Collections.max throws NoSuchElementException on an empty set of seen positions. The
            // catch below logs it, and the visible range is then not updated.
            YourPostsFragment.updateVisibleRangeFrom(fragment, Collections.max(YourPostsFragment.getScrollListener(fragment).getSeenPositions()));
        } catch (Exception e) {
            YourPostsFragment.logLoadFailure(fragment, e);
        }
    }

    @Override
    public void onScrollActive() {
        try {
            if (YourPostsFragment.getScrollTopButton(fragment) != null) {
                YourPostsFragment.setScrollTopVisible(fragment, YourPostsFragment.getScrollTopButton(fragment), true);
            }
        } catch (Exception e) {
            YourPostsFragment.logRefreshFailure(fragment, e);
        }
    }
}
