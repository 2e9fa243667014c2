/*
 * Completion handler for a location-settings check. When settings need a user change, it launches
 * the resolution from the fragment with request code 2; success and any other status are left
 * alone.
 */
package app.locations.ui;

import android.content.IntentSender;

public class LocationSettingsResultListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.android.gms.location.LocationSettingsResponse> {

    private final LocationListFragment fragment;

    public LocationSettingsResultListener(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> task) {
        try {
            // getResult rethrows the task's failure as an ApiException; the response itself is not
            // used.
            com.google.android.gms.location.LocationSettingsResponse response = task.getResult(com.google.android.gms.common.api.ApiException.class);
        } catch (com.google.android.gms.common.api.ApiException exception) {
            switch (exception.getStatusCode()) {
                case com.google.android.gms.location.LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                    // A resolution is available.
                    try {
                        // Cast to a resolvable exception.
                        com.google.android.gms.common.api.ResolvableApiException exceptionSettings =
                                (com.google.android.gms.common.api.ResolvableApiException) exception;
                        // Launching through the fragment routes the result to the fragment's
                        // onActivityResult with code 2, the same code
                        // LocationSettingsFailureListener uses.
                        fragment.startIntentSenderForResult(exceptionSettings.getResolution().getIntentSender(), 2, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }

                    break;
            }
        }

    }
}
