/*
 * Handles the response to accepting terms of service. When the returned model reports acceptance,
 * the activity returns RESULT_OK to its caller and finishes. Otherwise a short connection-issue
 * toast is shown and the screen stays open. Null models are ignored, and exceptions go to
 * reportAcceptError.
 */
package app.activities.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.resources2.StringResources;

import com.cybenex.app.activities.TermsOfServiceActivity;
import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;

public class TermsOfServiceResultObserver implements Observer<AppTermsOfService> {

    private final TermsOfServiceActivity activity;

    public TermsOfServiceResultObserver(TermsOfServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AppTermsOfService appTermsOfService) {
        if (appTermsOfService != null) {
            try {
                if (appTermsOfService.isAccepted()) {
                    // The result intent carries no extras, so the caller learns only that
                    // acceptance succeeded.
                    Intent resultIntent = new Intent();
                    activity.setResult(Activity.RESULT_OK, resultIntent);
                    activity.finish();
                } else {
                    Toast.makeText(activity, activity.getString(StringResources.connection_issue), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                TermsOfServiceActivity.reportAcceptError(activity, e);
            }
        }
    }
}
