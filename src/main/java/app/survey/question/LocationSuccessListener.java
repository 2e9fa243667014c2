/*
 * Runs once the location-settings check succeeds. It creates a fused location client on the
 * fragment and, if the app holds fine or coarse location permission, asks for the last known
 * location. The result is passed to a LastLocationListener built with this listener.
 */
package app.survey.question;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationSuccessListener implements OnSuccessListener<LocationSettingsResponse> {

    public final LocationSearchFragment fragment;

    public LocationSuccessListener(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        fragment.locationClient = LocationServices.getFusedLocationProviderClient(fragment.getActivity());
        // Either permission is enough; with neither, the client is still stored on the fragment
        // but no location is requested.
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fragment.locationClient.getLastLocation().addOnSuccessListener(new LastLocationListener(this));
        }
    }
}
