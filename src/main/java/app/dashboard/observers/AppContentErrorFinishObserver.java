/*
 * On each emitted Throwable, lets the activity handle the error and then closes it; handleError
 * runs first, so the error is dealt with before finish() is requested.
 */
package app.dashboard.observers;

import androidx.lifecycle.Observer;

import com.cybenex.dashboard.activities.AppContentActivity;

public class AppContentErrorFinishObserver implements Observer<Throwable> {

    public final AppContentActivity activity;

    public AppContentErrorFinishObserver(AppContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable error) {
        activity.handleError(error);
        activity.finish();
    }
}
