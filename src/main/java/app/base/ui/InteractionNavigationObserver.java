/*
 * Live data observer that opens the next survey screen from the activity for each non-null
 * InteractionDetailsModel. It opens the reportee picker when the model's submissions ask for
 * reportee selection and the welcome screen otherwise. The id, the title and the whole model are
 * passed as intent extras.
 */
package app.base.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.cybenex.interactions.NewInteraction.activities.SurveyPickReporteesActivity;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;

public class InteractionNavigationObserver implements Observer<InteractionDetailsModel>
{
    public  final BaseActivity activity;

    public InteractionNavigationObserver(BaseActivity baseActivity)
    {
        activity = baseActivity;
    }

    @Override
    public void onChanged(InteractionDetailsModel model)
    {
        if (model!=null)
        {
               Intent intent;

                // Null submissions are treated as not needing reportees, so the welcome screen is
                // chosen.
                if (model.getSubmissions()!=null && model.getSubmissions().shouldPickReportees()){ intent = new Intent(activity, SurveyPickReporteesActivity.class); }
                else { intent = new Intent(activity, ActivityInteractionWelcome.class);  }

                intent.putExtra("SELECTED_INTERACTION_ID", model.getId());
                intent.putExtra("LABEL",model.getTitle());
                intent.putExtra("SURVEY_DATA_RESULT",model);
                activity.startActivity(intent);
        }
    }
}
