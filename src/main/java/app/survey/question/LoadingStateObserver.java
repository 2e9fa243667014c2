/*
 * Forwards each loading-state change from the view model to SubmissionListFragment.handleState and
 * logs any exception through the fragment, so it does not escape the observer callback.
 */
package app.survey.question;

import app.api.LoadingIndicatorState;

public class LoadingStateObserver implements androidx.lifecycle.Observer<LoadingIndicatorState> {

    private final SubmissionListFragment fragment;

    public LoadingStateObserver(SubmissionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState state) {
        try {
            fragment.handleState(state);
        } catch (Exception e) {
            fragment.Log(e);
        }
    }
}
