/*
 * Reacts to the welcome screen's loading indicator. It applies the theme color while loading and
 * sends analytics once loading completes.
 */
package app.interaction.list;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

import com.cybenex.interactions.activities.ActivityInteractionWelcome;

public class LoadingStateObserver implements Observer<LoadingIndicatorState> {
    private final ActivityInteractionWelcome activity;

    public LoadingStateObserver(ActivityInteractionWelcome activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingIndicatorState progressState) {
        // Null is skipped, and states other than LOADING and LOADING_COMPLETED fall through the
        // switch with no effect.
        if (progressState != null) {
            switch (progressState) {
                case LOADING_COMPLETED:
                    activity.sendAnalytics();
                    break;
                case LOADING:
                    activity.applyThemeColor();
                    break;
            }
        }
    }
}
