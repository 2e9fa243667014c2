/*
 * Stores each fetched location on the detail fragment. Only when the fragment's map already exists
 * does it show the map container and draw the location at once.
 */
package app.locations.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cybenex.location.new_models.Location;

/**
 * Takes the fetched location; when the map is already ready the details are shown at once,
 * otherwise the map callback shows them.
 */
public class LocationObserver implements Observer<Location> {

    private final LocationDetailFragment fragment;

    public LocationObserver(LocationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Location location) {
        // A null emission leaves any previously stored data untouched.
        if (location == null) return;
        fragment.data = location;
        try {
            if (fragment.googleMap != null) {
                fragment.mapContainer.setVisibility(View.VISIBLE);
                fragment.loadLocation();
            }
        } catch (Exception e) {
            fragment.Log(e);
        }
    }
}
