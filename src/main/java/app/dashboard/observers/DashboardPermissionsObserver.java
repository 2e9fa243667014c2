/*
 * Saves each non-null AppPermissions as JSON under "app_dynamic_options" and runs the activity's
 * login permission handling when the dashboard was reached from login. It then asks the menu view
 * model to rebuild the menu when the messages or content recognition switches disagree with what
 * the current view models report. Any exception in these steps is logged through the activity.
 */
package app.dashboard.observers;

import androidx.lifecycle.Observer;

import app.dashboard.viewmodel.DashboardViewModel;

import com.google.gson.Gson;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;

import app.util.AppSettings;

public class DashboardPermissionsObserver implements Observer<AppPermissions> {

    public final DashboardActivity activity;

    public DashboardPermissionsObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AppPermissions appPermissions) {
        if (appPermissions != null) {
            try {
                // The old value is removed before the new JSON is saved, so the stored value
                // reflects the latest emission.
                AppSettings.removeKey(activity, "app_dynamic_options");
                String json = new Gson().toJson(appPermissions);
                AppSettings.saveString(activity, "app_dynamic_options", json);
                // Login handling runs only after the new permissions are stored.
                if (DashboardActivity.isFromLogin(activity)) DashboardActivity.handleLoginPermissions(activity);
                DashboardViewModel viewModel = DashboardActivity.getMessagesViewModel(activity);
                // Rebuild the menu when an enabled option no longer matches the current state
                if ((!viewModel.hasMessages() && appPermissions.getMessages() != null && appPermissions.getMessages().isEnabled()) ||
                        (DashboardActivity.getMessagesStateViewModel(activity).hasMessages() && appPermissions.getMessages() != null && !appPermissions.getMessages().isEnabled()) ||
                        (!DashboardActivity.getRecognitionViewModel(activity).hasRecognition() && appPermissions.getContentRecognition() != null && appPermissions.getContentRecognition().isEnabled()) ||
                        (DashboardActivity.getRecognitionStateViewModel(activity).hasRecognition() && appPermissions.getContentRecognition() != null && !appPermissions.getContentRecognition().isEnabled())) {
                    // For example, if no messages are present but getMessages() is enabled, the
                    // first clause holds and the menu is rebuilt; a null getMessages() makes both
                    // messages clauses false.
                    DashboardActivity.getMenuViewModel(activity).buildMenu(activity);
                }
            } catch (Exception e) {
                DashboardActivity.logPermissionsError(activity, e);
            }
        }
    }
}
