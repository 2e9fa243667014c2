/*
 * Deferred handler that passes its stored payload to ContentListFragment.handleErrorEvent when the
 * payload is an ErrorEvent.
 */
package app.content.detail;

import app.error.ErrorEvent;

public class PendingEventRunnable implements Runnable {

    private final ContentListFragment fragment;
    private final Object payload;

    public PendingEventRunnable(ContentListFragment fragment, Object payload) {
        this.fragment = fragment;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Any other payload, including null, is ignored.
        if (payload instanceof ErrorEvent) {
            final ErrorEvent errorEvent = (ErrorEvent) payload;
            fragment.handleErrorEvent(errorEvent);
        }
    }
}
