/*
 * Forwards each loading-state change to the recognition screen, and sends any exception thrown
 * while applying it to the screen's loading error handler.
 */
package app.content.listeners;

import app.api.LoadingState;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.HEPostRecognition;

/**
 * Observer for loading state LiveData.
 */
public class PostRecognitionUserObserver implements Observer<LoadingState> {
    public final HEPostRecognition recognition;

    public PostRecognitionUserObserver(HEPostRecognition recognition) {
        this.recognition = recognition;
    }

    @Override
    public void onChanged(LoadingState loadingState) {
        try {
            // Null states are passed through unchanged; how they are handled is up to
            // setLoadingState.
            HEPostRecognition.setLoadingState(recognition, loadingState);
        } catch (Exception e) {
            HEPostRecognition.handleLoadingError(recognition, e);
        }
    }
}
