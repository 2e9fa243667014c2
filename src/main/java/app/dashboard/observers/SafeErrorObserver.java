/*
 * Forwards each emitted throwable to the dashboard's error handler. Any exception the handler
 * itself throws is caught and logged, so the failure does not escape the LiveData callback.
 */
package app.dashboard.observers;

import com.cybenex.dashboard.activities.DashboardActivity;

public class SafeErrorObserver implements androidx.lifecycle.Observer<Throwable> {

    private final DashboardActivity activity;

    public SafeErrorObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            activity.handleError(throwable);
        } catch (Exception e) {
            DashboardActivity.logErrorHandlingError(activity, e);
        }
    }
}
