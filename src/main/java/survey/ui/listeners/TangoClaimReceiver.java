/*
 * Broadcast receiver that, when told a gift-card claim succeeded, marks the thank-you activity's
 * reward as claimed and no longer pending, relabels the next button as done and shows a success
 * message.
 */
package survey.ui.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.resources2.StringResources;

import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;

public class TangoClaimReceiver extends BroadcastReceiver {

    public final SurveyThankYouActivity activity;

    public TangoClaimReceiver(SurveyThankYouActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The tangoSuccess extra must be present and true; a missing extra, or one set to false,
        // leaves the screen unchanged.
        if (intent.hasExtra("tangoSuccess") && intent.getBooleanExtra("tangoSuccess", false)) {
            SurveyThankYouActivity.setGiftCardPending(activity, false);
            SurveyThankYouActivity.setClaimed(activity, true);
            SurveyThankYouActivity.getBtnNext(activity).setText(activity.getString(StringResources.done));
            SurveyThankYouActivity.getTvMessage(activity).setVisibility(View.VISIBLE);
            SurveyThankYouActivity.getTvMessage(activity).setText(StringResources.msg_survey_tango_claim_success);
        }
    }
}
