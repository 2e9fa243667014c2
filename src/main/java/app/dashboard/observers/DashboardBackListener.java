package app.dashboard.observers;

import com.cybenex.dashboard.activities.DashboardActivity;

import app.helpers.AppUtils.DialogActionListener;
import app.AppIntentHelper;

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
        AppIntentHelper.handleShareIntent(activity, activity.getIntent());
    }
}
