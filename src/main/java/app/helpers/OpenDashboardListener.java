/*
 * Dialog button handler that first clears the alert builder stored in AppUtils. If the host
 * activity is DashboardActivity, it asks that activity's view model to open the dashboard;
 * otherwise it marks the session expired in AppSettings and starts DashboardActivity as a cleared,
 * new-task launch. Any exception is logged and the click has no further effect.
 */
package app.helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.util.AppSettings;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.util.Utilities;

public final class OpenDashboardListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenDashboardListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            AppUtils.setAlertBuilder(null);
            if (activity instanceof DashboardActivity) {
                ((DashboardActivity) activity).getViewModel().openDashboard(activity);
            } else {
                // The static flag is set before the activity is started, so it is already set when
                // the dashboard runs.
                AppSettings.isSessionExpired = true;
                Intent intent = new Intent(activity, DashboardActivity.class);
                // CLEAR_TOP finishes activities above an existing DashboardActivity in the task,
                // so the user does not return to the screen that showed the dialog.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
