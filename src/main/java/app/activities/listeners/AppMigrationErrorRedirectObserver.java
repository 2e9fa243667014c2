/*
 * Reacts to a migration error in a fixed order: it passes the error to the activity's handleError,
 * wipes all preferences, records the version code, then replaces the migration screen with
 * EnterKeyScreenActivity.
 */
package app.activities.listeners;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.helpers.AppUtils;
import app.util.AppSettings;

import com.cybenex.app.activities.AppMigrationActivity;
import com.cybenex.app.activities.EnterKeyScreenActivity;

public class AppMigrationErrorRedirectObserver implements Observer<Throwable> {

    private final AppMigrationActivity activity;

    public AppMigrationErrorRedirectObserver(AppMigrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            activity.handleError(throwable);

            AppSettings.clearAllPrefs(activity);
            AppUtils.saveVersionCode(activity);

            Intent intent = new Intent(activity, EnterKeyScreenActivity.class);
            activity.startActivity(intent);
            // finish() removes the migration activity, so back navigation does not return to it.
            activity.finish();


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
