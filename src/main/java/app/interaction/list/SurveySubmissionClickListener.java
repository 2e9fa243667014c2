/*
 * Click handler that opens the survey submission screen, passing the presenter's current
 * interaction as the parcelable survey_details extra.
 */
package app.interaction.list;

import android.os.Bundle;
import android.view.View;

import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;

public class SurveySubmissionClickListener implements View.OnClickListener {
    private final ActivityInteractionWelcome activity;

    public SurveySubmissionClickListener(ActivityInteractionWelcome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The interaction is read when the click happens, so the screen gets whatever the
        // presenter holds at that moment.
        Bundle bundle = new Bundle();
        bundle.putParcelable("survey_details", ActivityInteractionWelcome.getPresenterForSubmission(activity).getInteraction());
        AppContentActivity.start(activity, AppContentActivity.ScreenType.SURVEY_SUBMISSION, bundle);
    }
}
