package app.activities.listeners;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

import com.cybenex.app.activities.TermsOfServiceActivity;

public class TermsOfServiceStateObserver implements Observer<LoadingState2> {

    private final TermsOfServiceActivity activity;

    public TermsOfServiceStateObserver(TermsOfServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingState2 state) {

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
