/*
 * Forwards each emitted throwable to the dashboard's error handler. Unlike SafeErrorObserver, an
 * exception thrown by the handler propagates.
 */
package app.dashboard.observers;

import com.cybenex.dashboard.activities.DashboardActivity;

public class ErrorObserver implements androidx.lifecycle.Observer<Throwable> {

    private final DashboardActivity activity;

    public ErrorObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable throwable) {
        activity.handleError(throwable);
    }
}
