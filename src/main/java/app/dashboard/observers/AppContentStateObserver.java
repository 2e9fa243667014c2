/*
 * Reacts to loading-state changes on the content screen by resetting or refreshing it. It closes
 * the activity once survey loading completes, or on normal completion when the screen was opened
 * for survey details. The observer calls static helpers on its activity and ignores null and any
 * state other than the four handled.
 */
package app.dashboard.observers;

import com.cybenex.dashboard.activities.AppContentActivity;

import app.api.LoadingIndicatorState;

public class AppContentStateObserver implements androidx.lifecycle.Observer<LoadingIndicatorState> {

    private final AppContentActivity activity;

    public AppContentStateObserver(AppContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        if (loadingState != null) {
            switch (loadingState) {
                case LOADING_COMPLETED:
                    // finish() does not return from this method, so resetScreen below still runs
                    // on the finishing activity.
                    if (activity.getIntent().hasExtra("type_to_open_screen") && activity.getIntent().getSerializableExtra("type_to_open_screen").equals(AppContentActivity.ScreenType.SURVEY_DETAILS)) {
                        activity.finish();
                    }
                    AppContentActivity.resetScreen(activity);
                    break;

                case LOADING:
                    AppContentActivity.refreshContent(activity);
                    break;
                case SURVEY_LOADING_COMPLETED:
                    AppContentActivity.resetSurveyScreen(activity);
                    activity.finish();
                    break;

                case SURVEY_LOADING:
                    AppContentActivity.refreshSurveyContent(activity);
                    break;
            }
        }
    }
}
