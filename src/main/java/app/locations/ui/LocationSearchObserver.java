/*
 * Applies each page of filtered locations from the view model to the list fragment's search state,
 * reading and changing the fragment only through its static accessors. Before touching the data it
 * hides the empty view and disables pull-to-refresh. It then raises the search recycler above the
 * plain list. The search page counter, advanced by the paging listener, decides whether the shared
 * search item list is replaced or extended. The view model's more-pages flag decides whether the
 * footer is shown.
 */
package app.locations.ui;

import android.view.View;

import app.locations.viewmodel.LocationListViewModel;

import androidx.lifecycle.Observer;

import com.cybenex.location.new_models.Location;

import java.util.List;

/**
 * Observer for pages of locations: it shows the search list, merges the new page into the search
 * items and redraws the adapter.
 */
public class LocationSearchObserver implements Observer<List<Location>> {

    public final LocationListFragment fragment;

    public LocationSearchObserver(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final List<Location> items) {
        try {
            LocationListFragment.reloadSearchStatic(fragment);
            // Turning refresh off keeps a pull gesture from reloading the plain list while search
            // results are on screen.
            LocationListFragment.getRefreshLayout(fragment).setEnabled(false);
            LocationListFragment.getSearchRecycler(fragment).setVisibility(View.VISIBLE);
            LocationListFragment.getSearchRecycler(fragment).bringToFront();
            LocationListFragment.getEmptyView(fragment).setVisibility(View.GONE);
            // Page zero replaces the list, while any later page appends to it, so the footer from
            // the previous page is removed first.
            if (LocationListFragment.getSearchPage(fragment) == 0) {
                LocationListFragment.getSearchItems(fragment).clear();
            } else {
                LocationListFragment.getLocationAdapter(fragment).hideFooter();
            }
            LocationListFragment.getSearchItems(fragment).addAll(items);
            // The footer comes back only if the view model's last parse reported more pages.
            if (((LocationListViewModel) LocationListFragment.getViewModel(fragment)).getHasMorePages()) {
                LocationListFragment.getLocationAdapter(fragment).showFooter();
            }
            LocationListFragment.getLocationAdapter(fragment).notifyDataSetChanged();
        } catch(Exception e) {
            // Any failure, including a null items list reaching addAll, goes to the fragment's
            // load error handling instead of escaping the observer.
            LocationListFragment.handleLoadException(fragment, e);
        }
    }
}
