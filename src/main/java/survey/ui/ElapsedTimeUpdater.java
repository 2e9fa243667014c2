/*
 * Updates the survey timer about ten times a second by reposting itself on the activity's handler,
 * storing the elapsed time in the activity's durationMS.
 */
package survey.ui;

import com.cybenex.interactions.NewInteraction.SurveyActivity;

public class ElapsedTimeUpdater implements Runnable {

    private final SurveyActivity surveyActivity;

    /**
     * Constructor for ElapsedTimeUpdater.
     *
     * @param surveyActivity The SurveyActivity instance.
     */
    public ElapsedTimeUpdater(SurveyActivity surveyActivity) {

        this.surveyActivity = surveyActivity;
    }

    @Override
    public void run() {
        try {
            // Elapsed time is measured from startTimeMS, so that field must be set before the
            // first run; for example, a start of 1000 and a current time of 3500 give 2500.
            surveyActivity.durationMS = System.currentTimeMillis() - surveyActivity.startTimeMS;
            surveyActivity.updateTimer((float) surveyActivity.durationMS);
            surveyActivity.handler.postDelayed(this, 100);
        } catch (Exception e) {
            // An exception skips the postDelayed call, so the timer stops updating after the
            // failure is logged.
            surveyActivity.logException(e);
        }
    }
}
