/*
 * Passes its payload to the recognition fragment's error handler when run, but only when the
 * payload is an ErrorEvent; any other payload, including null, is ignored.
 */
package app.feed;

import app.error.ErrorEvent;

public class ApiErrorRunnable implements Runnable {

    public final RecognitionFragment recognitionFragment;
    public final Object payload;

    public ApiErrorRunnable(RecognitionFragment fragment, Object event) {
        this.recognitionFragment = fragment;
        this.payload = event;
    }

    @Override
    public void run() {
        if (payload instanceof ErrorEvent) {
            final ErrorEvent errorEvent = (ErrorEvent) payload;
            recognitionFragment.handleError(errorEvent);
        }
    }
}
