/*
 * Opens the terms-of-service screen when the received terms are not yet accepted, and continues
 * dashboard startup either way. Null emissions are ignored and exceptions are logged.
 */
package app.dashboard.observers;

import android.content.Intent;

import com.cybenex.app.activities.TermsOfServiceActivity;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;

public class TermsOfServiceObserver implements androidx.lifecycle.Observer<AppTermsOfService> {

    private final DashboardActivity activity;

    public TermsOfServiceObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AppTermsOfService appTermsOfService) {
        if (appTermsOfService != null) {
            try {
                if (!appTermsOfService.isAccepted()) {
                    DashboardActivity.setResumeUpdatePending(activity, true);
                    Intent intent = new Intent(activity, TermsOfServiceActivity.class);
                    // The result returns under request code 601. startActivityForResult returns at
                    // once, so continueStartup below runs before the user answers.
                    activity.startActivityForResult(intent, 601);
                }
                DashboardActivity.continueStartup(activity);
            } catch (Exception e) {
                DashboardActivity.logTermsOfServiceError(activity, e);
            }
        }
    }
}
