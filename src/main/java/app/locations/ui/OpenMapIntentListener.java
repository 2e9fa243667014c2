/*
 * Opens the location in an external map app when the marker's info window is tapped, using a geo
 * URI built from the location's coordinates and name.
 */
package app.locations.ui;

import android.content.Intent;
import android.net.Uri;

public class OpenMapIntentListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {

    private final LocationDetailFragment fragment;

    public OpenMapIntentListener(LocationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        if (fragment.data != null && fragment.data.getCoordinates() != null) {
            // For example, coordinates 40.5, -73.9 and name Store give
            // geo:40.5,-73.9?q=40.5,-73.9(Store), a query pin labelled with the name.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("geo:" + fragment.data.getCoordinates().getLatitude() + "," + fragment.data.getCoordinates().getLongitude()
                            + "?q=" + fragment.data.getCoordinates().getLatitude() + "," + fragment.data.getCoordinates().getLongitude()
                            + "(" + fragment.data.getName() + ")"));
            fragment.startActivity(intent);
        }
    }
}
