/*
 * Handles the last-known-location result for the location search screen. With a fix it sorts by
 * distance and loads the page; without one it starts live location updates.
 */
package app.survey.question;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import com.cybenex.util.Utilities;

public class LastLocationListener implements OnSuccessListener<Location> {
    public final LocationSuccessListener listener;

    public LastLocationListener(LocationSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Location location) {
        // Last known location may be null.
        if (location != null) {
            //proceed to location service
            LocationSearchFragment.setLastLocation(listener.fragment, location);

            // The location and the distance sort are both set before runLoadLocationPage is
            // called, so the page load sees them.
            LocationSearchFragment.getSortView(listener.fragment).setSelectedSort(LocationSearchFragment.getSortView(listener.fragment).getDistanceSort());
            LocationSearchFragment.runLoadLocationPage(listener.fragment);
        } else {
            try {
                LocationSearchFragment.runStartLocationUpdates(listener.fragment);
            } catch (Exception e) {
                // A failure to start updates is only logged, and no page is loaded.
                Utilities.Log(e);
            }
        }
    }
}
