package app.feed;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

/**
 * Passes recognition loading states to the fragment and logs any failure.
 */
public class StateChangeObserver implements Observer<LoadingState2> {

    public final RecognitionFragment recognitionFragment;

    public StateChangeObserver(RecognitionFragment recognitionFragment) {
        this.recognitionFragment = recognitionFragment;
    }

    @Override
    public void onChanged(LoadingState2 loadingState) {
        try {
            recognitionFragment.handleLoadState(loadingState);
        } catch (Exception e) {
            RecognitionFragment.logStateError(recognitionFragment, e);
        }
    }
}
