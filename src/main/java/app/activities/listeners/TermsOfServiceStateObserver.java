/*
 * Maps terms-of-service loading states to activity callbacks. LOADING calls reloadContent and
 * LOADING_COMPLETED calls refreshTerms. Null states are skipped.
 */
package app.activities.listeners;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

import com.cybenex.app.activities.TermsOfServiceActivity;

public class TermsOfServiceStateObserver implements Observer<LoadingIndicatorState> {

    private final TermsOfServiceActivity activity;

    public TermsOfServiceStateObserver(TermsOfServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingIndicatorState state) {

        if (state != null) {
            // states that we get is Loading and completed.
            switch (state) {
                case LOADING:
                    TermsOfServiceActivity.reloadContent(activity);
                    break;

                case LOADING_COMPLETED:
                    TermsOfServiceActivity.refreshTerms(activity);
                    break;
            }
        }
    }
}
