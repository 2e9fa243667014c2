/*
 * Scroll listener for the social feed list. When EndlessScrollListener asks for more it requests
 * the next page; it enables the swipe layout only while the first item is visible, switches the
 * scroll-to-top button on scroll state, and passes a list position to dispatchFeedItemsAt.
 */
package app.feed;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

import java.util.Collections;

public class PagingScrollListener extends EndlessScrollListener {
    public final SocialFeedFragment fragment;
    public PagingScrollListener(SocialFeedFragment socialFeedFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = socialFeedFragment;
    }

    @Override
    public void onLoadMore() {
        // The next page number is read from the flag view model and written to the subscribe view
        // model before reloadFeed runs, e.g. page 2 becomes 3.
        SocialFeedFragment.getSubscribeViewModel(this.fragment).setPageCount(SocialFeedFragment.getFlagViewModel(this.fragment).getPageCount() + 1);
        SocialFeedFragment.reloadFeed(this.fragment);
    }

    @Override
    public void onFirstItemVisible() {
        try {
            if (SocialFeedFragment.getSwipeLayout(this.fragment) != null) {
                SocialFeedFragment.getSwipeLayout(this.fragment).setEnabled(true);
            }
            // Passes the last visible position; failures go to logFetchError.
            SocialFeedFragment.dispatchFeedItemsAt(this.fragment, SocialFeedFragment.getLayoutManager(this.fragment).findLastVisibleItemPosition());
        } catch (Exception e) {
            SocialFeedFragment.logFetchError(this.fragment, e);
        }
    }

    @Override
    public void onScrollActive() {
        if (SocialFeedFragment.getScrollTopButton(this.fragment) != null) {
            SocialFeedFragment.setScrollTopVisible(this.fragment, SocialFeedFragment.getScrollTopButton(this.fragment), true);
        }
    }

    @Override
    public void onScrollIdle() {
        try {
            // The button shows again only once the scroll offset is at least 500 pixels
            // (updateScrollTopVisibility shows it for false; onScrollActive hides it).
            if (SocialFeedFragment.getRecyclerView(this.fragment) != null && SocialFeedFragment.getRecyclerView(this.fragment).computeVerticalScrollOffset() >= 500 && SocialFeedFragment.getScrollTopButton(this.fragment) != null) {
                SocialFeedFragment.setScrollTopVisible(this.fragment, SocialFeedFragment.getScrollTopButton(this.fragment), false);
            }
            // An empty set of seen positions makes Collections.max throw NoSuchElementException,
            // which logLoadError records after the button step above has already run.
            SocialFeedFragment.dispatchFeedItemsAt(this.fragment, Collections.max(SocialFeedFragment.getScrollListener(this.fragment).getSeenPositions()));
        } catch (Exception e) {
            SocialFeedFragment.logLoadError(this.fragment, e);
        }
    }

    @Override
    public void onFirstItemHidden() {
        if (SocialFeedFragment.getSwipeLayout(this.fragment) != null) {
            SocialFeedFragment.getSwipeLayout(this.fragment).setEnabled(false);
        }
    }

    @Override
    public boolean hasMorePages() {
        // Reports the feed view model's paging flag.
        return SocialFeedFragment.getFeedViewModel(this.fragment).isPagingEnabled();
    }
}
