/*
 * Connects RecyclerView scrolling to paging for the interaction list. Reaching the end asks for
 * the next page, and whether the first item is visible switches the fragment's swipe on or off.
 */
package app.interaction.list;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

public class PagingScrollListener extends EndlessScrollListener {
    private final InteractionListFragment fragment;

    public PagingScrollListener(InteractionListFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The footer appears only when another page exists, but the page count always goes up by
        // one and syncState always runs; for example, a count of 1 becomes 2 before the sync.
        if (InteractionListFragment.viewModelForLoadMore(fragment).isHasNextPage()) InteractionListFragment.adapterOf(fragment).showLoadingFooter();
        InteractionListFragment.viewModelForPageWrite(fragment).setPageCount(InteractionListFragment.viewModelForPageRead(fragment).getPageCount() + 1);
        InteractionListFragment.syncState(fragment);
    }

    @Override
    public void onFirstItemHidden() {
        InteractionListFragment.disableSwipe(fragment);
    }

    @Override
    public void onScrollActive() {
    }

    @Override
    public void onScrollIdle() {
    }

    @Override
    public void onFirstItemVisible() {
        InteractionListFragment.enableSwipe(fragment);
    }

    /**
     * Reads the same view model flag that decides whether onLoadMore shows the footer.
     */
    @Override
    public boolean hasMorePages() {
        return InteractionListFragment.viewModelForMorePages(fragment).isHasNextPage();
    }
}
