package app.content.detail;

import androidx.lifecycle.Observer;

/**
 * Observer for error updates from the view model; shows error state via fragment.
 */
class AttendeeErrorObserver implements Observer<java.lang.Throwable> {
    private final RsvpUsersFragment fragment;

    AttendeeErrorObserver(RsvpUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(java.lang.Throwable throwable) {
        // Errors go straight to the fragment; no spinner or list state is reset here.
        fragment.handleError(throwable);
    }
}
