/*
 * Next-button handler that moves on to the welcome step only when exactly one reportee is
 * selected.
 */
package survey.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.resources2.StringResources;

import com.cybenex.interactions.NewInteraction.activities.SurveyPickReporteesActivity;

public class ReporteeNextClickListener implements View.OnClickListener {

    public final SurveyPickReporteesActivity activity;

    public ReporteeNextClickListener(SurveyPickReporteesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null list, no selection or two or more selections all end in the toast asking the user
        // to select someone; the list is fetched twice, so both calls must return the same list.
        if (SurveyPickReporteesActivity.getSelectedUsers(activity) != null && SurveyPickReporteesActivity.getSelectedUsers(activity).size() == 1) {
            SurveyPickReporteesActivity.callOpenWelcome(activity);
        } else {
            Toast.makeText(activity, StringResources.please_select_user, Toast.LENGTH_SHORT).show();
        }
    }
}
