/*
 * Handles a failed location-settings check by offering the system resolution dialog when the
 * failure can be resolved.
 */
package app.survey.question;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class ResolutionFailureListener implements OnFailureListener {

    private final LocationSearchFragment fragment;

    public ResolutionFailureListener(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        if (e instanceof ResolvableApiException) {
            try {
                // let the user fix the location settings
                ResolvableApiException rae = (ResolvableApiException) e;
                // The outcome comes back to the activity's onActivityResult under request code 2.
                // Other failure types and a failed launch are silently dropped.
                rae.startResolutionForResult(fragment.getActivity(), 2);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
