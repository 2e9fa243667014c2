/*
 * Observer that forwards each loading-indicator state to the birthday fragment's
 * forwardLoadingState, reporting any exception through reportPageError instead of throwing it out
 * of the callback.
 */
package app.feed;

import app.api.LoadingIndicatorState;

import androidx.lifecycle.Observer;

public class ResultObserver implements Observer<LoadingIndicatorState> {
    public final BirthdayFragment birthdayFragment;
    public ResultObserver(BirthdayFragment birthdayFragment) {
        this.birthdayFragment = birthdayFragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        try {
            BirthdayFragment.forwardLoadingState(this.birthdayFragment, loadingState);
        } catch (Exception e) {
            BirthdayFragment.reportPageError(this.birthdayFragment, e);
        }
    }
}
