/*
 * LiveData observer that opens the reportee picker's welcome step when interaction details arrive
 * while the activity is marked busy.
 */
package survey.ui.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.interactions.NewInteraction.activities.SurveyPickReporteesActivity;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;

public class InteractionDetailsObserver implements Observer<InteractionDetailsModel> {

    public final SurveyPickReporteesActivity activity;

    public InteractionDetailsObserver(SurveyPickReporteesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(InteractionDetailsModel interactionDetailsResult) {
        // A null emission or a non-busy activity does nothing, and busy is cleared before opening
        // so a later emission does not open the welcome step again.
        if (interactionDetailsResult != null && SurveyPickReporteesActivity.isBusy(activity)) {
            SurveyPickReporteesActivity.setBusy(activity, false);
            SurveyPickReporteesActivity.callOpenWelcome(activity);
        }
    }
}
