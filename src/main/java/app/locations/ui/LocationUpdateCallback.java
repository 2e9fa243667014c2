/*
 * Receives live location updates for the list fragment. A usable fix is stored, the list switches
 * to distance sorting and reloads, and updates are stopped.
 */
package app.locations.ui;

import com.google.android.gms.location.LocationResult;
import com.cybenex.util.Utilities;

public class LocationUpdateCallback extends com.google.android.gms.location.LocationCallback {

    private final LocationListFragment fragment;

    public LocationUpdateCallback(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        if (locationResult == null) return;

        try {

            // getLastLocation is preferred; the first entry of the locations list is the fallback
            // when it is null.
            if (locationResult.getLastLocation() != null)
                LocationListFragment.setLastLocation(fragment, locationResult.getLastLocation());
            else if (locationResult.getLocations() != null && locationResult.getLocations().size() > 0 && locationResult.getLocations().get(0) != null)
                LocationListFragment.setLastLocation(fragment, locationResult.getLocations().get(0));

            // Checks the stored location, so an earlier stored fix also triggers the reload even
            // if this result had none.
            if (LocationListFragment.getLastLocation(fragment) != null) {
                LocationListFragment.getSortView(fragment).setSelectedSort(LocationListFragment.getSortView(fragment).getDistanceSort());
                LocationListFragment.resetContentAndLoadStatic(fragment);
                LocationListFragment.stopLocationUpdatesStatic(fragment);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
