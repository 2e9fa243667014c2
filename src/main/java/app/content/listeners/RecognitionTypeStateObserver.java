package app.content.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.RecognitionTypeActivity;

import app.api.LoadingState2;

/**
 * Hands loading-state updates to the type activity, routing any exception to its error handler.
 */
public class RecognitionTypeStateObserver implements Observer<LoadingState2> {

    public final RecognitionTypeActivity activity;

    public RecognitionTypeStateObserver(RecognitionTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final LoadingState2 loadingState) {
            try {
                RecognitionTypeActivity.handleLoadingState(activity,loadingState);
            } catch (Exception e) {
                RecognitionTypeActivity.onLoadingStateError(activity,e);
            }
    }
}
