/*
 * Forwards each loading-indicator state emitted by LiveData to the recognition-type screen, and
 * sends any exception thrown while handling it to that screen's error handler so it does not reach
 * the observer dispatch.
 */
package app.content.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.RecognitionTypeActivity;

import app.api.LoadingIndicatorState;

public class RecognitionTypeStateObserver implements Observer<LoadingIndicatorState> {

    public final RecognitionTypeActivity activity;

    public RecognitionTypeStateObserver(RecognitionTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final LoadingIndicatorState loadingState) {
            try {
                RecognitionTypeActivity.handleLoadingState(activity,loadingState);
            } catch (Exception e) {
                RecognitionTypeActivity.onLoadingStateError(activity,e);
            }
    }
}
