/*
 * Applies each page of locations from the list view model to the fragment's shared item list and
 * adapter. A non-empty page replaces the list when a swipe refresh is running or the page counter
 * is 0, and is otherwise appended after the existing items. An empty first or refreshed page
 * clears the list and shows the empty view instead. Any exception goes to the fragment's error
 * handling.
 */
package app.locations.ui;

import android.view.View;

import com.cybenex.location.new_models.Location;

import java.util.List;

public class LocationListObserver implements androidx.lifecycle.Observer<List<Location>> {

    private final LocationListFragment fragment;

    public LocationListObserver(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Location> locations) {
        try {
            // A null page, or an empty page after the first, changes nothing, so earlier items and
            // any footer stay as they were.
            if (locations != null && !locations.isEmpty()) {
                LocationListFragment.reloadStatic(fragment);
                LocationListFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
                LocationListFragment.getEmptyView(fragment).setVisibility(View.GONE);
                // Example: a refresh delivering 20 items clears the old list first, while a later
                // page delivering 10 items is appended after the earlier 20.
                if (LocationListFragment.getSwipeRefresh(fragment).isRefreshing() || LocationListFragment.getContentPage(fragment)==0) {
                    LocationListFragment.getContentItems(fragment).clear();
                    LocationListFragment.getSwipeRefresh(fragment).setRefreshing(false);
                }
                LocationListFragment.getSwipeRefresh(fragment).setEnabled(true);
                // The footer is removed before appending and re-added afterwards, so it ends up
                // after the new items.
                LocationListFragment.getAdapter(fragment).removeLoadingFooter();
                LocationListFragment.getContentItems(fragment).addAll(locations);

                // A footer is only added while the view model reports more pages, so the last page
                // leaves none.
                if (LocationListFragment.getViewModel(fragment).getRefreshHasMore()) {
                    LocationListFragment.getAdapter(fragment).addLoadingFooter();
                }
                LocationListFragment.getAdapter(fragment).notifyDataSetChanged();
            } else if (locations != null && (LocationListFragment.getSwipeRefresh(fragment).isRefreshing() || LocationListFragment.getContentPage(fragment)==0)) {
                LocationListFragment.getContentItems(fragment).clear();
                LocationListFragment.getSwipeRefresh(fragment).setRefreshing(false);
                LocationListFragment.getSwipeRefresh(fragment).setEnabled(true);
                LocationListFragment.getAdapter(fragment).removeLoadingFooter();
                LocationListFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                LocationListFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
                LocationListFragment.getAdapter(fragment).notifyDataSetChanged();
            }
        } catch (Exception e) {
            LocationListFragment.handleError(fragment, e);
        }
    }
}
