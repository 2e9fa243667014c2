package app.content.detail;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

/**
 * Observer for load state from the view model; passes each state to the fragment and reports failures.
 */
class AttendeeLoadStateObserver implements Observer<LoadingIndicatorState> {
    private final RsvpUsersFragment fragment;

    AttendeeLoadStateObserver(RsvpUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState state) {
        try {
            // Exceptions from state handling are reported instead of propagating out of the
            // LiveData callback.
            fragment.handleStateChange(state);
        } catch (Exception e) {
            fragment.reportError(e);
        }
    }
}
