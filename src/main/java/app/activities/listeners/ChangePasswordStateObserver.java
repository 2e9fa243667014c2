/*
 * Maps the loading states of the change-password request to activity callbacks. LOADING calls
 * callSubmit and LOADING_COMPLETED calls callShowError. Null states are skipped.
 */
package app.activities.listeners;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

import com.cybenex.app.activities.ChangePasswordActivity;

public class ChangePasswordStateObserver implements Observer<LoadingIndicatorState> {

    private final ChangePasswordActivity activity;

    public ChangePasswordStateObserver(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingIndicatorState state) {
        if (state != null) {
            // Any other enum constant leaves the switch with no action.
            switch (state) {
                case LOADING:
                    ChangePasswordActivity.callSubmit(activity);
                    break;
                case LOADING_COMPLETED:
                    ChangePasswordActivity.callShowError(activity);
                    break;
            }
        }
    }
}
