package app.dashboard.observers;

import com.cybenex.dashboard.activities.DashboardActivity;

import app.helpers.AppUtils.DialogActionListener;
import app.resources2.HubAppHelper;

public class DashboardBackListener implements DialogActionListener {

    public final DashboardActivity activity;

    public DashboardBackListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {}

    /**
     * Cancelling the dialog handles the share intent that started this activity; confirming does
     * nothing.
     */
    @Override
    public void onCancel() {
        HubAppHelper.handleShareIntent(activity, activity.getIntent());
    }
}
