/*
 * Runs after location settings pass: it gives the fragment a fused location client. If fine or
 * coarse location permission is granted, it asks for the last known location, which
 * LastLocationListener handles.
 */
package app.locations.ui;

import android.Manifest;
import android.content.pm.PackageManager;

public class LocationSettingsSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<com.google.android.gms.location.LocationSettingsResponse> {

    /**
     * Package-visible so LastLocationListener can reach the fragment it reloads.
     */
    final LocationListFragment fragment;

    public LocationSettingsSuccessListener(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(com.google.android.gms.location.LocationSettingsResponse locationSettingsResponse) {
        fragment.setLocationClient(com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(fragment.getActivity()));
        // Either permission is enough; with neither, nothing further happens here and no location
        // is requested.
        if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationListFragment.getLocationClient(fragment).getLastLocation().addOnSuccessListener(new LastLocationListener(this));
        }
    }
}
