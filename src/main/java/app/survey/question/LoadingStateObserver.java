package app.survey.question;

import app.api.LoadingState2;

public class LoadingStateObserver implements androidx.lifecycle.Observer<LoadingState2> {

    private final SubmissionListFragment fragment;

    public LoadingStateObserver(SubmissionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 state) {
        // Errors from handleState are logged rather than thrown back into the observer dispatch.
        try {
            fragment.handleState(state);
        } catch (Exception e) {
            fragment.Log(e);
        }
    }
}
