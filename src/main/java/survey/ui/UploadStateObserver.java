/*
 * Passes each LoadingState from the upload to the activity's dispatchLoadStatus, and routes any
 * exception to handleLoadStatusException instead of letting it escape the observer callback.
 */
package survey.ui;

import androidx.lifecycle.Observer;

import app.api.LoadingState;

import com.cybenex.interactions.NewInteraction.SurveyActivity;

public class UploadStateObserver implements Observer<LoadingState> {

    private final SurveyActivity surveyActivity;

    /**
     * Constructor for UploadStateObserver.
     *
     * @param surveyActivity The SurveyActivity instance.
     */
    public UploadStateObserver(SurveyActivity surveyActivity) {
        this.surveyActivity = surveyActivity;
    }

    @Override
    public void onChanged(LoadingState loadingState) {
        try {
            surveyActivity.dispatchLoadStatus(loadingState);
        } catch (Exception e) {
            // The error goes to a handler separate from the one that SurveyStateObserver uses, so
            // failures in upload status and survey loading can be treated differently.
            surveyActivity.handleLoadStatusException(e);
        }
    }

}
