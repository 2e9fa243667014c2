/*
 * Passes each loading-state change to the recognition fragment's handler and logs anything it
 * throws, so a failure does not escape the LiveData dispatch.
 */
package app.feed;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class StateChangeObserver implements Observer<LoadingIndicatorState> {

    public final RecognitionFragment recognitionFragment;

    public StateChangeObserver(RecognitionFragment recognitionFragment) {
        this.recognitionFragment = recognitionFragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        try {
            recognitionFragment.handleLoadState(loadingState);
        } catch (Exception e) {
            RecognitionFragment.logStateError(recognitionFragment, e);
        }
    }
}
