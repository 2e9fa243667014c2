/*
 * Handles the last known device location once location settings pass. A cached fix switches the
 * list to distance sorting and reloads it, while no fix falls back to requesting live location
 * updates.
 */
package app.locations.ui;

import android.location.Location;

import com.cybenex.util.Utilities;

public class LastLocationListener implements com.google.android.gms.tasks.OnSuccessListener<Location> {

    private final LocationSettingsSuccessListener successListener;

    public LastLocationListener(LocationSettingsSuccessListener successListener) {
        this.successListener = successListener;
    }

    @Override
    public void onSuccess(Location location) {
        if (location != null) {
            LocationListFragment.setLastLocation(successListener.fragment, location);
            LocationListFragment.getSortView(successListener.fragment).setSelectedSort(LocationListFragment.getSortView(successListener.fragment).getDistanceSort());
            LocationListFragment.resetContentAndLoadStatic(successListener.fragment);
        } else {
            // A null result means no cached fix, so active updates are requested instead; failures
            // there are only logged.
            try {
                LocationListFragment.startLocationUpdatesStatic(successListener.fragment);
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
    }
}
