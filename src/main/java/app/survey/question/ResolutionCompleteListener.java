package app.survey.question;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;

public class ResolutionCompleteListener implements OnCompleteListener<com.google.android.gms.location.LocationSettingsResponse> {
    public final LocationSearchFragment fragment;

    public ResolutionCompleteListener(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> task) {
        try {

            com.google.android.gms.location.LocationSettingsResponse locationSettingsResponse =
                    task.getResult(ApiException.class);

            // All location settings are satisfied.

        } catch (ApiException exception) {
            // Status code 6 is the only one handled; any other failure is ignored silently.
            switch (exception.getStatusCode()) {
                case 6:
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog; the result arrives in onActivityResult().
                        fragment.startIntentSenderForResult(((ResolvableApiException) exception).getResolution().getIntentSender(),
                                2, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                    break;
            }
        }
    }
}
