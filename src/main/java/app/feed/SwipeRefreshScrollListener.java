/*
 * Ties the chat list's swipe-to-refresh to scroll position. Refresh is enabled while the first
 * item is visible and a refresh is pending, and disabled once that item scrolls away. Paging is
 * unused: hasMorePages returns false and onLoadMore does nothing.
 */
package app.feed;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

public class SwipeRefreshScrollListener extends EndlessScrollListener {
    public final ChatListFragment chatListFragment;

    public SwipeRefreshScrollListener(ChatListFragment chatListFragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.chatListFragment = chatListFragment;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public boolean hasMorePages() {
        return false;
    }

    @Override
    public void onFirstItemVisible() {
        if (ChatListFragment.getSwipeRefreshLayout(chatListFragment) != null) {
            // Enabling depends on the fragment's pending-refresh flag; without it, showing the
            // first item leaves the layout as it was.
            if (ChatListFragment.isPendingRefresh(chatListFragment)) {
                ChatListFragment.getSwipeRefreshLayout(chatListFragment).setEnabled(true);
                ChatListFragment.getSwipeRefreshLayout(chatListFragment).setActivated(true);
            }
        }
    }

    @Override
    public void onFirstItemHidden() {
        if (ChatListFragment.getSwipeRefreshLayout(chatListFragment) != null) {
            // A refresh already in progress is left alone, so scrolling away during a refresh does
            // not cancel its spinner.
            if (!ChatListFragment.getSwipeRefreshLayout(chatListFragment).isRefreshing()) {
                ChatListFragment.getSwipeRefreshLayout(chatListFragment).setEnabled(false);
                ChatListFragment.getSwipeRefreshLayout(chatListFragment).setRefreshing(false);
                ChatListFragment.getSwipeRefreshLayout(chatListFragment).setActivated(false);
            }
        }
    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrollActive() {

    }
}
