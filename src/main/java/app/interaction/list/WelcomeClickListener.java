/*
 * Click handler that starts the survey by calling ActivityInteractionWelcome.launchSurveyFrom with
 * the activity it was built with.
 */
package app.interaction.list;

import android.view.View;

import com.cybenex.interactions.activities.ActivityInteractionWelcome;

public class WelcomeClickListener implements View.OnClickListener {
    private final ActivityInteractionWelcome activity;

    public WelcomeClickListener(ActivityInteractionWelcome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityInteractionWelcome.launchSurveyFrom(activity);
    }
}
