/*
 * Passes each LoadingIndicatorState posted to observed data to the activity, and sends any
 * exception that processing throws to the activity's handleException instead of letting it reach
 * the lifecycle dispatcher.
 */
package survey.ui;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

import com.cybenex.interactions.NewInteraction.SurveyActivity;

public class SurveyStateObserver implements Observer<LoadingIndicatorState> {

    private final SurveyActivity surveyActivity;

    /**
     * Constructor for the observer.
     *
     * @param surveyActivity Instance of the current survey activity.
     */
    public SurveyStateObserver(SurveyActivity surveyActivity) {
        this.surveyActivity = surveyActivity;
    }


    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        try {
            surveyActivity.observeSurveyState(loadingState);
        } catch (Exception e) {
            // Catching here keeps one bad state from stopping delivery of later changes to this
            // observer.
            surveyActivity.handleException(e);
        }
    }
}
