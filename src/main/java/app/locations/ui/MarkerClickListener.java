/*
 * Opens a marker's info window on tap; returning false lets the map also run its default marker
 * handling.
 */
package app.locations.ui;

public class MarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {

    private final LocationDetailFragment fragment;

    public MarkerClickListener(LocationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        marker.showInfoWindow();
        return false;
    }
}
