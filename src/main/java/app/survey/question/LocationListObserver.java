/*
 * Merges each emitted page of locations into the search fragment's list through the fragment's
 * static accessors: it drops the loading footer, disables pull-to-refresh, clears the list on page
 * 0, appends the page and re-adds the footer while the view model reports a next page.
 */
package app.survey.question;

import androidx.lifecycle.Observer;
import com.cybenex.location.new_models.Location;

import java.util.List;

public class LocationListObserver implements Observer<List<Location>> {

    public final LocationSearchFragment fragment;

    public LocationListObserver(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Location> locations) {
        try {
            LocationSearchFragment.getAdapter(this.fragment).removeLoadingFooter();
            LocationSearchFragment.getRefreshLayout(this.fragment).setEnabled(false);

            // The first page replaces whatever was shown before
            if (LocationSearchFragment.getCurrentPage(this.fragment) == 0) {
                LocationSearchFragment.getLocations(this.fragment).clear();
            }

            // Only the newest page is stored here, while the list below accumulates pages.
            LocationSearchFragment.setLatestLocations(this.fragment, locations);

            LocationSearchFragment.getLocations(this.fragment).addAll(locations);
            LocationSearchFragment.getAdapter(this.fragment).notifyDataSetChanged();

            if (LocationSearchFragment.getViewModel(this.fragment).isHasNextPage()) {
                LocationSearchFragment.getAdapter(this.fragment).addLoadingFooter();
            }
        } catch (Exception ex) {
            // Exceptions from these steps go to the fragment instead of leaving onChanged.
            LocationSearchFragment.handleError(this.fragment, ex);
        }
    }
}
