/*
 * Routes a tap on the back button to the survey activity, choosing the handler by whether the
 * survey has already been completed.
 */
package survey.ui;

import android.view.View;

import com.cybenex.interactions.NewInteraction.SurveyActivity;

public class BackButtonListener implements View.OnClickListener {

    private final SurveyActivity surveyActivity;

    /**
     * Constructor for BackButtonListener.
     *
     * @param surveyActivity The SurveyActivity instance.
     */
    public BackButtonListener(SurveyActivity surveyActivity) {
        this.surveyActivity = surveyActivity;
    }

    @Override
    public void onClick(View view) {
        // Once a submission has succeeded, isCompleted is true and invokeBackPressed is called;
        // before that, the activity's own onBackPressed handles the tap.
        if (surveyActivity.isCompleted)
            surveyActivity.invokeBackPressed();
        else surveyActivity.onBackPressed();
    }
}
