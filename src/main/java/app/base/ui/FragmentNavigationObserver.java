/*
 * Live data observer that opens the next survey screen from the fragment for each non-null
 * InteractionDetailsModel. It opens the reportee picker when the model's submissions ask for
 * reportee selection and the welcome screen otherwise. The id, the title and the whole model
 * travel as intent extras.
 */
package app.base.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.cybenex.interactions.NewInteraction.activities.SurveyPickReporteesActivity;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;

public class FragmentNavigationObserver implements Observer<InteractionDetailsModel>
{
    public final BaseContentFragment fragment;

    public FragmentNavigationObserver(BaseContentFragment baseFragment)
    {
       fragment = baseFragment;
    }

    @Override
    public void onChanged(InteractionDetailsModel model)
    {
        if (model!=null)
        {
            Intent intent;

            // Null submissions count as not needing reportees, so the welcome screen opens.
            if (model.getSubmissions()!=null && model.getSubmissions().shouldPickReportees()){ intent = new Intent(fragment.getContext(), SurveyPickReporteesActivity.class); }
            else { intent = new Intent(fragment.getContext(), ActivityInteractionWelcome.class);  }

            intent.putExtra("SELECTED_INTERACTION_ID", model.getId());
            intent.putExtra("LABEL",model.getTitle());
            intent.putExtra("SURVEY_DATA_RESULT",model);
            fragment.startActivity(intent);
        }
    }
}
