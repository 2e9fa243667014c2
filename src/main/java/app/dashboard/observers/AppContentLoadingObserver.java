/*
 * Maps each emitted LoadingIndicatorState onto the activity's loading UI: the plain loading states
 * show or hide the general indicator, and the survey states show or hide the survey indicator.
 */
package app.dashboard.observers;

import androidx.lifecycle.Observer;

import com.cybenex.dashboard.activities.AppContentActivity;

import app.api.LoadingIndicatorState;

public class AppContentLoadingObserver implements Observer<LoadingIndicatorState> {

    public final AppContentActivity activity;

    public AppContentLoadingObserver(AppContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingIndicatorState state) {
        // A null state is ignored, because a switch on a null enum throws a NullPointerException;
        // states not listed below do nothing.
        if (state != null) {
            switch (state) {
                case LOADING:
                    AppContentActivity.showLoading(activity);
                    break;
                case LOADING_COMPLETED:
                    AppContentActivity.hideLoading(activity);
                    break;
                case SURVEY_LOADING:
                    AppContentActivity.showSurveyLoading(activity);
                    break;
                case SURVEY_LOADING_COMPLETED:
                    AppContentActivity.hideSurveyLoading(activity);
                    // Completion of survey loading also closes the activity, after the survey
                    // indicator is hidden.
                    activity.finish();
                    break;
            }
        }
    }
}
