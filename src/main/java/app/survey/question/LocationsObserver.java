/*
 * Merges a newly loaded page of locations into LocationSearchFragment's list and refreshes its
 * adapter.
 */
package app.survey.question;

import com.cybenex.location.new_models.Location;

import app.base.ui.BaseContentFragment;

import java.util.List;

public class LocationsObserver implements androidx.lifecycle.Observer<List<Location>> {
    public final LocationSearchFragment fragment;

    public LocationsObserver(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final List<Location> newLocations) {
        try {
            fragment.runResetSearchView();
            fragment.locationAdapter.hideLoadingMore();
            // A pull-to-refresh or page 0 starts a fresh list, so the old rows are cleared; later
            // pages are appended to what is already shown.
            if (fragment.getSwipeRefresh().isRefreshing() || fragment.getPageNumber() == 0) {
                fragment.getSwipeRefresh().setRefreshing(false);
                fragment.getListLocations().clear();
            }
            // runSearchLocations receives the page before it is appended to the fragment's list.
            fragment.runSearchLocations(newLocations);
            fragment.getListLocations().addAll(newLocations);
            // The load-more footer is shown only while the list presenter reports more results.
            if (fragment.getPresenterForList().isHasMoreResults())
                fragment.locationAdapter.showLoadingMore();
            fragment.locationAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            // Errors are logged with the fragment class name and message rather than rethrown.
            BaseContentFragment.Log(String.format("Class name : %1$s, %2$s", LocationSearchFragment.class.getName(), e.getMessage()));

        }

    }

}
