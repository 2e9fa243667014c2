/*
 * Continues dashboard startup each time the observed LiveData emits true. False values do nothing,
 * and repeated true values call continueStartup again.
 */
package app.dashboard.observers;

import com.cybenex.dashboard.activities.DashboardActivity;

public class BooleanTriggerObserver implements androidx.lifecycle.Observer<Boolean> {

    private final DashboardActivity activity;

    public BooleanTriggerObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean triggered) {
        if (triggered) {
            DashboardActivity.continueStartup(activity);
        }
    }
}
