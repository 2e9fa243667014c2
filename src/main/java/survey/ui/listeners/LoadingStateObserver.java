/*
 * Observer that maps loading-indicator states onto the reportee picker's start button, showing its
 * progress while loading and hiding it once loading completes.
 */
package survey.ui.listeners;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

import com.cybenex.interactions.NewInteraction.activities.SurveyPickReporteesActivity;

public class LoadingStateObserver implements Observer<LoadingIndicatorState> {

    public final SurveyPickReporteesActivity activity;

    public LoadingStateObserver(SurveyPickReporteesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingIndicatorState state) {
        if (state != null) {
            // Only LOADING and LOADING_COMPLETED are handled; null and any other state leave the
            // button unchanged.
            switch (state) {
                case LOADING:
                    activity.applyThemeColor();
                    SurveyPickReporteesActivity.getProcessStartButton(activity).setProgressVisibility(true);
                    break;
                case LOADING_COMPLETED:
                    // Analytics are sent on completion, just before the progress indicator is
                    // hidden.
                    activity.sendAnalytics();
                    SurveyPickReporteesActivity.getProcessStartButton(activity).setProgressVisibility(false);
                    break;
            }
        }
    }
}
