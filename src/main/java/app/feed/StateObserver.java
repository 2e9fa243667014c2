package app.feed;

import app.api.LoadingState2;

import androidx.lifecycle.Observer;

/**
 * Passes each loading state to the birthday dialog handler and reports any exception.
 */
public class StateObserver implements Observer<LoadingState2> {
    public final BirthdayFragment birthdayFragment;
    public StateObserver(BirthdayFragment birthdayFragment) {
        this.birthdayFragment = birthdayFragment;
    }

    @Override
    public void onChanged(LoadingState2 loadingState) {
        try {
            BirthdayFragment.forwardDialogState(this.birthdayFragment, loadingState);
        } catch (Exception e) {
            BirthdayFragment.reportLoadError(this.birthdayFragment, e);
        }
    }
}
