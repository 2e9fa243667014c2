/*
 * Shows story-screen errors as alerts. Only ErrorEvent values are handled; any other Throwable,
 * and null, is ignored.
 */
package app.content.listeners;

import app.error.ApiException;
import app.error.ErrorEvent;
import app.error.ErrorType;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.HEPostStory;

/**
 * Observer for post story error LiveData.
 * Handles ErrorEvents and displays appropriate error messages.
 */
public class PostStoryErrorObserver implements Observer<Throwable> {
    public final HEPostStory story;

    public PostStoryErrorObserver(HEPostStory story) {
        this.story = story;
    }

    @Override
    public void onChanged(Throwable error) {
        try {
            if (error instanceof ErrorEvent) {
                // Check if ErrorEvent contains an ApiException
                if (error.getCause() instanceof ApiException) {
                    // An ApiException cause is shown instead of its wrapper, so the user sees the
                    // API's own error.
                    ApiException exception = (ApiException) error.getCause();
                    exception.setErrorType(ErrorType.ERROR_ALERT);
                    story.showError(exception);
                } else {
                    ErrorEvent errorEvent = (ErrorEvent) error;
                    // Either way, the error shown is switched to ERROR_ALERT before display.
                    errorEvent.setErrorType(ErrorType.ERROR_ALERT);
                    story.showError(errorEvent);
                }
            }
        } catch (Exception e) {
            HEPostStory.handleErrorObserverError(story, e);
        }
    }
}
