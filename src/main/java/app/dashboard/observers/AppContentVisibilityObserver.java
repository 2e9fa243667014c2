/*
 * Shows the content screen's progress bar while loading and hides it on completion. Any exception
 * is logged through the activity instead of escaping the LiveData callback; null and the survey
 * loading states leave the bar untouched.
 */
package app.dashboard.observers;

import android.view.View;

import com.cybenex.dashboard.activities.AppContentActivity;

import app.api.LoadingIndicatorState;

public class AppContentVisibilityObserver implements androidx.lifecycle.Observer<LoadingIndicatorState> {

    private final AppContentActivity activity;

    public AppContentVisibilityObserver(AppContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        if (loadingState != null) {
            try {
                switch (loadingState) {
                    case LOADING_COMPLETED:
                        if (AppContentActivity.getCompletedProgressBar(activity) != null) {
                            // GONE takes the bar out of layout so it uses no space; the VISIBLE
                            // call below brings it back.
                            AppContentActivity.getHiddenProgressBar(activity).setVisibility(View.GONE);
                        }
                        break;

                    case LOADING:
                        if (AppContentActivity.getProgressBar(activity) != null) {
                            AppContentActivity.getShownProgressBar(activity).setVisibility(View.VISIBLE);
                        }
                        break;
                }
            } catch (Exception e) {
                // Exceptions from the bar lookups or the visibility calls end here, so they are
                // not passed on to the caller.
                AppContentActivity.logLoadingStateError(activity, e);
            }
        }
    }
}
