/*
 * Observer that forwards each loading-indicator state to the birthday fragment's
 * forwardDialogState; exceptions are reported through reportLoadError rather than thrown out of
 * the callback.
 */
package app.feed;

import app.api.LoadingIndicatorState;

import androidx.lifecycle.Observer;

public class StateObserver implements Observer<LoadingIndicatorState> {
    public final BirthdayFragment birthdayFragment;
    public StateObserver(BirthdayFragment birthdayFragment) {
        this.birthdayFragment = birthdayFragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        try {
            BirthdayFragment.forwardDialogState(this.birthdayFragment, loadingState);
        } catch (Exception e) {
            BirthdayFragment.reportLoadError(this.birthdayFragment, e);
        }
    }
}
