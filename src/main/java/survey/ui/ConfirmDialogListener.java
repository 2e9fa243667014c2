/*
 * Handles the two answers of a confirmation dialog for the survey activity. Confirming does
 * nothing here, so only cancelling has an effect.
 */
package survey.ui;

import app.helpers.AppUtils;

import com.cybenex.interactions.NewInteraction.SurveyActivity;

public class ConfirmDialogListener implements AppUtils.DialogCallback {

    /**
     * The SurveyActivity instance.
     */
    private final SurveyActivity surveyActivity;

    /**
     * Constructor for the ConfirmDialogListener.
     *
     * @param surveyActivity The SurveyActivity instance.
     */
    public ConfirmDialogListener(SurveyActivity surveyActivity) {
        this.surveyActivity = surveyActivity;
    }

    /**
     * Confirming leaves the activity and its survey state as they are.
     */
    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        // Cancelling hands control to the activity's invokeBackPressed, which is the same call a
        // completed survey's back button makes.
        surveyActivity.invokeBackPressed();
    }
}
