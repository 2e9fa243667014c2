/*
 * Handles a failed app-key lookup in order. The error goes to handleError, the saved valid-key
 * flag is set to false, and stored domains are reset through HubAppHelper. An exception at any
 * step goes to reportException, and the remaining steps are skipped.
 */
package app.activities.listeners;

import androidx.lifecycle.Observer;

import app.resources2.HubAppHelper;
import app.util.AppSettings;

import com.cybenex.app.activities.EnterKeyScreenActivity;

public class EnterKeyErrorObserver implements Observer<Throwable> {

    private final EnterKeyScreenActivity activity;

    public EnterKeyErrorObserver(EnterKeyScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable throwable) {

        try {
            activity.handleError(throwable);

            // mark the entered app key as invalid in local storage.
            AppSettings.saveBoolean(activity, "is_entered_app_key_is_valid_key", false);

            // reset old domains
            HubAppHelper.resetDomains(activity);

        } catch (Exception e) {
            EnterKeyScreenActivity.reportException(activity, e);
        }
    }
}
