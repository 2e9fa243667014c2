/*
 * Drives endless scrolling of search results. When the base scroll listener calls onLoadMore, this
 * class advances the fragment's search page and asks the view model for that page with the current
 * query and filters. Results come back through the view model's observer rather than through this
 * class. The remaining scroll hooks do nothing.
 */
package app.locations.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

/**
 * Pages through search results, using a separate page counter from the plain list.
 */
public class LocationSearchPagingListener extends EndlessScrollListener {

    private final LocationListFragment fragment;

    public LocationSearchPagingListener(LocationListFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {

        // Incremented before loading, so the search pages follow 0, 1, 2.
        LocationListFragment.getAndIncrementSearchPage(fragment);
        // Query and filters are read again on each page, so changing them mid-scroll mixes
        // results.
        LocationListFragment.getViewModel(fragment).loadFilteredLocations(LocationListFragment.getSearchPage(fragment), LocationListFragment.getQuery(fragment), LocationListFragment.getFilters(fragment));
    }

    @Override
    public boolean hasMorePages() {
        // This uses the search flag rather than the refresh flag used by the plain list.
        return LocationListFragment.getViewModel(fragment).getHasMorePages();
    }

    @Override
    public void onFirstItemHidden() {

    }

    @Override
    public void onFirstItemVisible() {

    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrollActive() {

    }
}
