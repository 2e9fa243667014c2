package app.locations.ui;

import android.Manifest;
import android.content.pm.PackageManager;

/**
 * Once settings allow location, creates the client and asks for the last known location.
 */
public class LocationSettingsSuccessListener implements c.f.a.d.n.e_2<c.f.a.d.i.h_2> {

    final LocationListFragment fragment;

    public LocationSettingsSuccessListener(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(c.f.a.d.i.h_2 locationSettingsResponse) {
        fragment.setLocationClient(c.f.a.d.i.g_2.v(fragment.getActivity()));
        // Either fine or coarse permission is enough; with neither, nothing more happens and the
        // list keeps its current sort.
        if (b.h.b.a_2.g(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || b.h.b.a_2.g(fragment.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationListFragment.getLocationClient(fragment).laa().a(new LastLocationListener(this));
        }
    }
}
