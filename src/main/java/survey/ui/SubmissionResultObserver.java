/*
 * Turns a submission result into navigation. When a result arrives, it marks the survey completed,
 * stops the submitting state and opens the thank-you screen with the result and survey data, then
 * closes the survey activity.
 */
package survey.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.cybenex.interactions.NewInteraction.SurveyActivity;
import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;
import com.cybenex.interactions.NewInteraction.models.SurveyResultModel;

public class SubmissionResultObserver implements Observer<SurveyResultModel> {

    private final SurveyActivity surveyActivity;

    /**
     * Constructor for the SubmissionResultObserver.
     * @param surveyActivity Instance of the current survey activity.
     */
    public SubmissionResultObserver(SurveyActivity surveyActivity) {
        this.surveyActivity = surveyActivity;
    }

    @Override
    public void onChanged(SurveyResultModel resultModel) {
        // A null result is ignored, so the activity stays open and submitting remains set.
        if (resultModel != null) {
            try {
                // Setting isCompleted first makes the back button use invokeBackPressed from then
                // on.
                surveyActivity.isCompleted = true;
                surveyActivity.setSubmitting(false);

                Intent showResult = new Intent(surveyActivity, SurveyThankYouActivity.class);
                showResult.putExtra("submission_result", resultModel);
                // The survey data is read through the view model handle at this moment, so it
                // carries the answers as they stand at submission.
                showResult.putExtra("SURVEY_DATA_RESULT", surveyActivity.getViewModelHandle().getSurveyData());
                surveyActivity.startActivity(showResult);
                surveyActivity.finish();
            } catch (Exception e) {
                // A failure while building or starting the intent is only printed, which can leave
                // the survey screen open with isCompleted already true.
                e.printStackTrace();
            }
        }
    }
}
