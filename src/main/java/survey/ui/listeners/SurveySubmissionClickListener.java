/*
 * Click handler that opens the survey-submission screen of AppContentActivity, passing the current
 * survey data as the parcelable survey_details extra.
 */
package survey.ui.listeners;

import android.os.Bundle;
import android.view.View;

import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;

public class SurveySubmissionClickListener implements android.view.View.OnClickListener {


    public final SurveyThankYouActivity activity;

    public SurveySubmissionClickListener(SurveyThankYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Bundle bundle = new Bundle();
        // The survey data goes in as is; if it is null, the key maps to null rather than being
        // absent.
        bundle.putParcelable("survey_details", SurveyThankYouActivity.getViewModelU(activity).getSurveyData());
        AppContentActivity.start(activity, AppContentActivity.ScreenType.SURVEY_SUBMISSION, bundle);
    }
}
