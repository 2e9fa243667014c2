/*
 * Scroll listener for the location list. It requests the next page when the base scroll listener
 * asks for more, and allows swipe-to-refresh only while the first item is visible.
 */
package app.locations.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

public class LocationListPagingListener extends EndlessScrollListener {

    private final LocationListFragment fragment;

    public LocationListPagingListener(LocationListFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The page counter is advanced before the request, so the request uses the new value: from
        // page 0 it asks for page 1.
        LocationListFragment.getAndIncrementContentPage(fragment);
        LocationListFragment.getViewModel(fragment).loadLocations(LocationListFragment.getContentPage(fragment), LocationListFragment.getFilters(fragment));
    }

    @Override
    public void onFirstItemHidden() {
        // While the first item is off screen, a pull cannot start a refresh.
        LocationListFragment.getSwipeRefresh(fragment).setEnabled(false);
    }

    @Override
    public void onFirstItemVisible() {
        LocationListFragment.getSwipeRefresh(fragment).setEnabled(true);
    }

    @Override
    public boolean hasMorePages() {
        return LocationListFragment.getViewModel(fragment).getRefreshHasMore();
    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrollActive() {

    }
}
