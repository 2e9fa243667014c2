/*
 * Click handler that opens the survey-summary screen of AppContentActivity, passing the current
 * survey data as the parcelable survey_details extra.
 */
package survey.ui.listeners;

import android.os.Bundle;
import android.view.View;

import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;

public class SurveySummaryClickListener implements android.view.View.OnClickListener {

    public final SurveyThankYouActivity activity;

    public SurveySummaryClickListener(SurveyThankYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Bundle bundle = new Bundle();
        // Uses the same survey_details key as the submission handler; only the screen type
        // differs.
        bundle.putParcelable("survey_details", SurveyThankYouActivity.getViewModelT(activity).getSurveyData());
        AppContentActivity.start(activity, AppContentActivity.ScreenType.SURVEY_SUMMARY, bundle);
    }
}
