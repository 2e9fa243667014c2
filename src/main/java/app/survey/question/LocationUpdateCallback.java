/*
 * Receives location updates for a location search fragment and, once the fragment has a location,
 * switches its sort to distance, reloads its location page and stops further updates. The fragment
 * reference is the only state, and every step goes through the fragment's own methods.
 */
package app.survey.question;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.cybenex.util.Utilities;

public class LocationUpdateCallback extends LocationCallback {

    public final LocationSearchFragment searchFragment;

    public LocationUpdateCallback(LocationSearchFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        if (locationResult == null)
            return;

        try {
            // Prefers the result's last location and falls back to the first entry of the location
            // list, skipping that entry when it is null.
            if (locationResult.getLastLocation() != null)
                searchFragment.setLastLocation(locationResult.getLastLocation());
            else if (locationResult.getLocations() != null && locationResult.getLocations().size() > 0 && locationResult.getLocations().get(0) != null)
                searchFragment.setLastLocation(locationResult.getLocations().get(0));

            // Checks the location stored on the fragment rather than this result, so a location
            // set by an earlier update also triggers the distance sort, page reload and stop.
            if (searchFragment.getLastLocation() != null) {
                searchFragment.getSortView().setSelectedSort(searchFragment.getSortView().getDistanceSort());
                searchFragment.runLoadLocationPage();
                searchFragment.runStopLocationUpdates();
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }


}
