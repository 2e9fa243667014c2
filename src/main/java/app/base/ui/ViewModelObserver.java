/*
 * Observes interaction details and, on each non-null update, starts a screen from the fragment.
 * The reportee picker opens when the submissions require picking reportees, otherwise the welcome
 * screen. The id, title and the whole model are passed as extras.
 */
package app.base.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;
import com.cybenex.interactions.NewInteraction.activities.SurveyPickReporteesActivity;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;

public class ViewModelObserver implements Observer<InteractionDetailsModel> {

    public final BaseFragment fragment;

    public ViewModelObserver(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(InteractionDetailsModel model) {
        // A null update starts no screen.
        if (model != null) {

            Intent intent;

            // Interactions that need reportees picked first open the picker instead of the welcome screen
            if (model.getSubmissions() != null && model.getSubmissions().isPickReporteesRequired()) {
                intent = new Intent(fragment.getContext(), SurveyPickReporteesActivity.class);
            } else {
                intent = new Intent(fragment.getContext(), ActivityInteractionWelcome.class);
            }
            intent.putExtra("SELECTED_INTERACTION_ID", model.getId());
            intent.putExtra("LABEL", model.getTitle());
            // putExtra only accepts the model because its type is Parcelable or Serializable, so
            // the receiving screen gets a copy, not this instance.
            intent.putExtra("SURVEY_DATA_RESULT", model);
            fragment.startActivity(intent);
        }
    }
}
