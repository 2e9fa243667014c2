/*
 * Click handler that opens the survey summary screen with the presenter's interaction under
 * survey_details, the same key SurveySubmissionClickListener uses.
 */
package app.interaction.list;

import android.os.Bundle;
import android.view.View;

import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;

public class SurveySummaryClickListener implements View.OnClickListener {
    private final ActivityInteractionWelcome activity;

    public SurveySummaryClickListener(ActivityInteractionWelcome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The interaction is fetched on each click, so it reflects the presenter's state at that
        // moment.
        Bundle bundle = new Bundle();
        bundle.putParcelable("survey_details", ActivityInteractionWelcome.getPresenterForSummary(activity).getInteraction());
        AppContentActivity.start(activity, AppContentActivity.ScreenType.SURVEY_SUMMARY, bundle);
    }
}
