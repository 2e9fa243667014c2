/*
 * Once interaction details are loaded, binds the welcome screen's views and then shows its start
 * button.
 */
package app.interaction.list;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;

public class InteractionDetailsObserver implements Observer<InteractionDetailsModel> {
    private final ActivityInteractionWelcome activity;

    public InteractionDetailsObserver(ActivityInteractionWelcome activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(InteractionDetailsModel data) {
        // A null value is ignored, so the start button keeps its earlier visibility until real
        // details arrive.
        if (data != null) {
            ActivityInteractionWelcome.bindViewsFrom(activity);
            ActivityInteractionWelcome.getStartButton(activity).setVisibility(View.VISIBLE);
        }
    }
}
