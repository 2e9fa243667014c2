package app.dashboard.observers;

import com.cybenex.dashboard.activities.DashboardActivity;

import app.helpers.AppUtils.DialogActionListener;
import app.resources2.HubAppHelper;

public class DashboardBackListener implements DialogActionListener {

    public final DashboardActivity activity;

    public DashboardBackListener(DashboardActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirming the dialog (its "Yes") handles the share intent that started this activity;
     * cancelling does nothing.
     */
    @Override
    public void onConfirm() {
        HubAppHelper.handleShareIntent(activity, activity.getIntent());
    }

    @Override
    public void onCancel() {}
}
