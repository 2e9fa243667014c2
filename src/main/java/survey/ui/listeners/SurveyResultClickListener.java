/*
 * Click handler that opens SurveyResultActivity with the thank-you view models' submission result
 * and survey data.
 */
package survey.ui.listeners;

import android.view.View;

import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;
import com.cybenex.interactions.activities.SurveyResultActivity;

public class SurveyResultClickListener implements android.view.View.OnClickListener {

    public final SurveyThankYouActivity activity;

    public SurveyResultClickListener(SurveyThankYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both values are read at click time, so they reflect whatever the view models hold at
        // that moment.
        SurveyResultActivity.start(activity, SurveyThankYouActivity.getViewModelA(activity).getSubmissionResult(), SurveyThankYouActivity.getViewModelB(activity).getSurveyData());
    }
}
