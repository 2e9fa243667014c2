/*
 * Forwards each integer posted to observed data to the activity's onProgressUpdate, such as the
 * upload percentage.
 */
package survey.ui;

import androidx.lifecycle.Observer;

import com.cybenex.interactions.NewInteraction.SurveyActivity;

public class ProgressObserver implements Observer<Integer> {

    private final SurveyActivity surveyActivity;

    /**
     * Constructor for ProgressObserver.
     *
     * @param surveyActivity The SurveyActivity instance.
     */
    public ProgressObserver(SurveyActivity surveyActivity) {
        this.surveyActivity = surveyActivity;
    }

    @Override
    public void onChanged(Integer uploaded) {
        // Unboxing happens inside onProgressUpdate's call, so a null posted value would fail
        // there.
        surveyActivity.onProgressUpdate(uploaded);
    }


}
