/*
 * Handles a failed location-settings check: when the failure can be resolved, it shows the system
 * resolution dialog from the host activity with request code 2; other failures are ignored.
 */
package app.locations.ui;

import android.content.IntentSender;

public class LocationSettingsFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    private final LocationListFragment fragment;

    public LocationSettingsFailureListener(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        if (e instanceof com.google.android.gms.common.api.ResolvableApiException) {
            try {
                com.google.android.gms.common.api.ResolvableApiException rae = (com.google.android.gms.common.api.ResolvableApiException) e;
                // The result goes to the activity, not to this fragment, because the activity is
                // passed here.
                rae.startResolutionForResult(fragment.getActivity(), 2);
            } catch (IntentSender.SendIntentException sendEx) {
                // Ignore the error
            }
        }
    }
}
