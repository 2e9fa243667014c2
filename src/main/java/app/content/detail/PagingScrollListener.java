/*
 * Connects ContentListFragment's list scrolling to paging and to its swipe layout. The swipe
 * layout is enabled only while the first item is visible, and further pages are requested through
 * the view model with a growing offset. Seen positions are passed to loadMoreContentStatic when
 * the top is reached or scrolling stops.
 */
package app.content.detail;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

import java.util.Collections;

public class PagingScrollListener extends EndlessScrollListener {

    private final ContentListFragment fragment;

    public PagingScrollListener(ContentListFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onFirstItemVisible() {
        ContentListFragment.getSwipeLayout(fragment).setEnabled(true);

        try {
            // Passes the last visible position once the first item comes back into view.
            ContentListFragment.loadMoreContentStatic(fragment, ContentListFragment.getLayoutManager(fragment).findLastVisibleItemPosition());
        } catch (Exception ex) {
            ContentListFragment.logLoadMoreError(fragment, ex);
        }
    }

    @Override
    public void onLoadMore() {
        // The offset is incremented before it is read, so the request carries the new value: an
        // offset of 2 becomes 3, and 3 is requested with the current sort id.
        ContentListFragment.incrementOffset(fragment);
        ContentListFragment.getViewModelCopy(fragment)
                .loadMoreContent(ContentListFragment.getOffset(fragment), ContentListFragment.getCurrentSort(fragment).getId());
    }

    @Override
    public void onFirstItemHidden() {
        ContentListFragment.getSwipeLayout(fragment).setEnabled(false);
    }

    @Override
    public boolean hasMorePages() {
        // Defers to the view model, so paging stops once it reports no more pages.
        return ContentListFragment.getViewModelCopy2(fragment).hasMorePages();
    }

    @Override
    public void onScrollIdle() {
        try {
            // Collections.max throws on an empty set of seen positions; that case is caught and
            // logged, and nothing loads.
            ContentListFragment.loadMoreContentStatic(fragment, Collections.max(ContentListFragment.getScrollListener(fragment).getSeenPositions()));
        } catch (Exception ex) {
            ContentListFragment.logScrollError(fragment, ex);
        }
    }

    @Override
    public void onScrollActive() {

    }
}
