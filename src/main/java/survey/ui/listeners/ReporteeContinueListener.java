/*
 * Continue-button handler that marks the reportee picker busy and then opens the welcome step.
 */
package survey.ui.listeners;

import android.view.View;

import com.cybenex.interactions.NewInteraction.activities.SurveyPickReporteesActivity;

public class ReporteeContinueListener implements View.OnClickListener {

    public final SurveyPickReporteesActivity activity;

    public ReporteeContinueListener(SurveyPickReporteesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Busy is set first so the details observer, which acts only while busy, can also open the
        // welcome step when details arrive.
        SurveyPickReporteesActivity.setBusy(activity, true);
        SurveyPickReporteesActivity.callOpenWelcome(activity);
    }
}
