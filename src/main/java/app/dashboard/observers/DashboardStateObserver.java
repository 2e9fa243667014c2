/*
 * Shows the dashboard's loading indicator on LOADING and hides it on LOADING_COMPLETED; null
 * states are skipped to avoid switching on null, and any other state leaves the indicator as it
 * is.
 */
package app.dashboard.observers;

import androidx.lifecycle.Observer;

import com.cybenex.dashboard.activities.DashboardActivity;

import app.api.LoadingIndicatorState;

public class DashboardStateObserver implements Observer<LoadingIndicatorState> {

    public final DashboardActivity activity;

    public DashboardStateObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingIndicatorState state) {
        if (state != null) {
            switch (state) {
                case LOADING:
                    DashboardActivity.showLoading(activity);
                    break;
                case LOADING_COMPLETED:
                    DashboardActivity.hideLoading(activity);
                    break;
            }
        }
    }
}
