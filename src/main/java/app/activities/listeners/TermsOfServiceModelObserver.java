/*
 * Receives loaded terms of service. A non-null model is stored on the activity, then the stored
 * copy is read back and applied to the screen.
 */
package app.activities.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.app.activities.TermsOfServiceActivity;
import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;

public class TermsOfServiceModelObserver implements Observer<AppTermsOfService> {

    private final TermsOfServiceActivity activity;

    public TermsOfServiceModelObserver(TermsOfServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AppTermsOfService appTermsOfService) {
        if (appTermsOfService != null) {
            try {
                TermsOfServiceActivity.setTermsOfService(activity, appTermsOfService);
                // Rendering reads back through getTermsOfService, the same stored value the web
                // view client reads when its blank page finishes. Failures in either step go to
                // reportFetchError.
                TermsOfServiceActivity.applyTermsOfService(activity, TermsOfServiceActivity.getTermsOfService(activity));
            } catch (Exception e) {
                TermsOfServiceActivity.reportFetchError(activity, e);
            }
        }
    }
}
