package app.survey.question;

import androidx.lifecycle.Observer;
import com.cybenex.location.new_models.Location;
import app.interaction.viewmodel.LocationViewModel;

import java.util.List;

/**
 * Receives each loaded page of locations and appends it to the fragment's list, so paging state
 * lives in the fragment.
 */
public class LocationListObserver implements Observer<List<Location>> {

    public final LocationListFragment mFragm;

    public LocationListObserver(LocationListFragment fragm) {
        mFragm = fragm;
    }

    @Override
    public void onChanged(List<Location> locations) {
        try {
            // The footer is removed before appending so it never sits between old and new items;
            // it is re-added below only while more pages remain.
            LocationListFragment.getAdapter(this.mFragm).removeLoadingFooter();
            LocationListFragment.getRefreshLayout(this.mFragm).setEnabled(false);

            // The first page replaces whatever was shown before
            if (LocationListFragment.getCurrentPage(this.mFragm) == 0) {
                LocationListFragment.getLocations(this.mFragm).clear();
            }

            LocationListFragment.setLatestLocations(this.mFragm, locations);

            LocationListFragment.getLocations(this.mFragm).addAll(locations);
            LocationListFragment.getAdapter(this.mFragm).notifyDataSetChanged();

            if (((LocationViewModel) LocationListFragment.getViewModel(this.mFragm)).isHasNextPage()) {
                LocationListFragment.getAdapter(this.mFragm).addLoadingFooter();
            }
        } catch (Exception ex) {
            LocationListFragment.handleError(this.mFragm, ex);
        }
    }
}
