/*
 * Dialog callback for the gift-card reward: confirming shows a claim-later toast and closes the
 * thank-you activity, while cancelling opens the reward claim screen for a result.
 */
package survey.ui.listeners;

import android.os.Bundle;
import android.widget.Toast;

import app.resources2.StringResources;
import app.helpers.AppUtils;

import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;

public class TangoRewardCallback implements AppUtils.DialogActionListener {

    public final SurveyThankYouActivity activity;

    public TangoRewardCallback(SurveyThankYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Toast.makeText(activity, activity.getString(StringResources.msg_survey_reward_claim_later), Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onCancel() {
        //Open claim screen
        Bundle bundle = new Bundle();
        // The redemption URL and reward id both come from the submission result's incentives, and
        // each getter in that chain must return non-null for the bundle to be built.
        bundle.putString("extra_url", SurveyThankYouActivity.getViewModelM(activity).getSubmissionResult().getIncentives().getTangoReward().getRedemptionUrl());
        bundle.putInt("extra_id", SurveyThankYouActivity.getViewModelN(activity).getSubmissionResult().getIncentives().getTangoReward().getId());
        // The claim screen is started with request code 103 and the URL and id extras.
        AppContentActivity.startForResult(activity, AppContentActivity.ScreenType.TANGO_REWARD, bundle, 103);
    }
}
