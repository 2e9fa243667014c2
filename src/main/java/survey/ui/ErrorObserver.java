/*
 * Reacts to a failure that is posted to observed data: it clears the submitting state, shows the
 * error and closes the survey screen.
 */
package survey.ui;

import androidx.lifecycle.Observer;

import com.cybenex.interactions.NewInteraction.SurveyActivity;

public class ErrorObserver implements Observer<Throwable> {

    private final SurveyActivity surveyActivity;

    /**
     * Constructor for ErrorObserver.
     *
     * @param surveyActivity The SurveyActivity instance.
     */
    public ErrorObserver(SurveyActivity surveyActivity) {
        this.surveyActivity = surveyActivity;
    }

    @Override
    public void onChanged(Throwable e) {
        surveyActivity.setSubmitting(false);
        surveyActivity.showError(e);
        // Submitting is cleared and the error shown before finish, so both happen while the
        // activity is still running.
        surveyActivity.finish();
    }
}
