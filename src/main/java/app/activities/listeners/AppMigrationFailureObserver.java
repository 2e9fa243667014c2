/*
 * Handles a migration failure with the same sequence as the error redirect observer: handle the
 * error, clear preferences, save the version code. The last step, navigation, goes through
 * AppMigrationActivity.openEnterKeyScreen. Exceptions are only printed.
 */
package app.activities.listeners;

import androidx.lifecycle.Observer;

import app.helpers.AppUtils;
import app.util.AppSettings;

import com.cybenex.app.activities.AppMigrationActivity;

public class AppMigrationFailureObserver implements Observer<Throwable> {

    private final AppMigrationActivity activity;

    public AppMigrationFailureObserver(AppMigrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            activity.handleError(throwable);

            AppSettings.clearAllPrefs(activity);
            AppUtils.saveVersionCode(activity);

            AppMigrationActivity.openEnterKeyScreen(activity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
