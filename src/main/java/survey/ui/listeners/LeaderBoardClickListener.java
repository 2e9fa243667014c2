/*
 * Click handler that builds a Bundle from the thank-you activity's submission result and survey
 * data, then starts the leader-board details screen of AppContentActivity.
 */
package survey.ui.listeners;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;

public class LeaderBoardClickListener implements android.view.View.OnClickListener {

    public final SurveyThankYouActivity activity;

    public LeaderBoardClickListener(SurveyThankYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The survey id is always read from the submission result, whatever the state of the
        // survey data.
        bundle.putInt("extra_leader_board_survey_id", SurveyThankYouActivity.getViewModelP(activity).getSubmissionResult().getSurveyId());
        // The label extra is added only when survey data exists and its title is non-empty;
        // otherwise the key is absent from the bundle.
        if (SurveyThankYouActivity.getViewModelQ(activity).getSurveyData() != null &&
                !TextUtils.isEmpty(SurveyThankYouActivity.getViewModelR(activity).getSurveyData().getTitle())) {
            bundle.putString("extra_label", SurveyThankYouActivity.getViewModelS(activity).getSurveyData().getTitle());
        }
        //Leader board type
        bundle.putInt("extra_leader_board_type", 0);
        AppContentActivity.start(activity, AppContentActivity.ScreenType.LEADER_BOARD_DETAILS, bundle);
    }
}
