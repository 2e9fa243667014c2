/*
 * Observes the loading state of the migration request. Null states are skipped, and both LOADING
 * and LOADING_COMPLETED reach a plain break, so no state change has any visible effect from this
 * observer.
 */
package app.activities.listeners;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

import com.cybenex.app.activities.AppMigrationActivity;

public class AppMigrationStateObserver implements Observer<LoadingIndicatorState> {

    private final AppMigrationActivity activity;

    public AppMigrationStateObserver(AppMigrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingIndicatorState state) {
        // when state is not null
        if (state != null) {
            // states that we get is Loading and completed.
            switch (state) {
                case LOADING:
                    break;
                case LOADING_COMPLETED:
                    break;
            }
        }
    }
}
