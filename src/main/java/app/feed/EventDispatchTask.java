/*
 * Runnable that passes the payload to the home fragment's error handler when it is an ErrorEvent;
 * any other payload, including null, is ignored.
 */
package app.feed;

import app.error.ErrorEvent;

public class EventDispatchTask implements java.lang.Runnable {

    public final HomeFragment homeFragment;
    public final Object payload;

    public EventDispatchTask(final HomeFragment homeFragment, final Object payload) {
        this.homeFragment = homeFragment;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (payload instanceof ErrorEvent) {
            final ErrorEvent errorEvent = (ErrorEvent) payload;
            homeFragment.handleError(errorEvent);
        }
    }
}
