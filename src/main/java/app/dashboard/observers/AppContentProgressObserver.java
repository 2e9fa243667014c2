/*
 * Shows the activity's progress indicator on LOADING and hides it on LOADING_COMPLETED; null and
 * every other state, including the survey states, leave it unchanged.
 */
package app.dashboard.observers;

import androidx.lifecycle.Observer;

import com.cybenex.dashboard.activities.AppContentActivity;

import app.api.LoadingIndicatorState;

public class AppContentProgressObserver implements Observer<LoadingIndicatorState> {

    public final AppContentActivity activity;

    public AppContentProgressObserver(AppContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingIndicatorState state) {
        // The null check avoids the NullPointerException that a switch on a null enum throws.
        if (state != null) {
            switch (state) {
                case LOADING:
                    AppContentActivity.showProgress(activity);
                    break;
                case LOADING_COMPLETED:
                    AppContentActivity.hideProgress(activity);
                    break;
            }
        }
    }
}
