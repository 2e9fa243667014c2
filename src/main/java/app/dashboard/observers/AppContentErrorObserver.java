/*
 * Passes each emitted Throwable to the activity's handleError and leaves the activity open, unlike
 * the variant that also calls finish().
 */
package app.dashboard.observers;

import androidx.lifecycle.Observer;

import com.cybenex.dashboard.activities.AppContentActivity;

public class AppContentErrorObserver implements Observer<Throwable> {

    public final AppContentActivity activity;

    public AppContentErrorObserver(AppContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable error) {
        activity.handleError(error);
    }
}
