package app.survey.question;

import androidx.lifecycle.Observer;
import com.cybenex.location.new_models.Location;

import java.util.List;

/**
 * Receives each loaded page of locations and appends it to the fragment's list, so paging state
 * lives in the fragment.
 */
public class LocationListObserver implements Observer<List<Location>> {

    public final LocationSearchFragment mFragm;

    public LocationListObserver(LocationSearchFragment fragm) {
        mFragm = fragm;
    }

    @Override
    public void onChanged(List<Location> locations) {
        try {
            // The footer is removed before appending so it never sits between old and new items;
            // it is re-added below only while more pages remain.
            LocationSearchFragment.getAdapter(this.mFragm).removeLoadingFooter();
            LocationSearchFragment.getRefreshLayout(this.mFragm).setEnabled(false);

            // The first page replaces whatever was shown before
            if (LocationSearchFragment.getCurrentPage(this.mFragm) == 0) {
                LocationSearchFragment.getLocations(this.mFragm).clear();
            }

            LocationSearchFragment.setLatestLocations(this.mFragm, locations);

            LocationSearchFragment.getLocations(this.mFragm).addAll(locations);
            LocationSearchFragment.getAdapter(this.mFragm).notifyDataSetChanged();

            if (LocationSearchFragment.getViewModel(this.mFragm).isHasNextPage()) {
                LocationSearchFragment.getAdapter(this.mFragm).addLoadingFooter();
            }
        } catch (Exception ex) {
            LocationSearchFragment.handleError(this.mFragm, ex);
        }
    }
}
