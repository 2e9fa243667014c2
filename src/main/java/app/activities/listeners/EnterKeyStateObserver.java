/*
 * Drives the loading UI of the key screen from the request state. LOADING calls showLoadingFrom
 * and LOADING_COMPLETED calls hideLoadingFrom. Null states are skipped and other enum values do
 * nothing. Any exception while switching the UI goes to reportFailure and does not escape the
 * observer.
 */
package app.activities.listeners;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

import com.cybenex.app.activities.EnterKeyScreenActivity;

public class EnterKeyStateObserver implements Observer<LoadingIndicatorState> {

    private final EnterKeyScreenActivity activity;

    public EnterKeyStateObserver(EnterKeyScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingIndicatorState state) {

        if (state != null) {
            // states that we get is Loading and completed.
            try {
                switch (state) {
                    case LOADING:
                        EnterKeyScreenActivity.showLoadingFrom(activity);
                        break;
                    case LOADING_COMPLETED:
                        EnterKeyScreenActivity.hideLoadingFrom(activity);
                        break;
                }
            } catch (Exception e) {
                EnterKeyScreenActivity.reportFailure(activity, e);
            }
        }
    }
}
