/*
 * Receives the user's choice from SurveyDialog, which dismisses right after each call.
 */
package app.interactions.dialog;

import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;

public interface SurveyDialogListener {
    public void onSummaryClicked(InteractionDetailsModel interaction);
    public void onSubmitClicked(InteractionDetailsModel interaction);
}
