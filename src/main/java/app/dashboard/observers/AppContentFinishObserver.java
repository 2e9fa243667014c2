/*
 * Closes the activity whenever its LiveData emits, whatever the Throwable value is, including
 * null.
 */
package app.dashboard.observers;

import androidx.lifecycle.Observer;

import com.cybenex.dashboard.activities.AppContentActivity;

public class AppContentFinishObserver implements Observer<Throwable> {

    public final AppContentActivity activity;

    public AppContentFinishObserver(AppContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable error) {
        activity.finish();
    }
}
