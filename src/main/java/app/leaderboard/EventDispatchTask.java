/*
 * A Runnable that passes an event to the fragment's handleError when it is an ErrorEvent; any
 * other event is ignored.
 */
package app.leaderboard;

import app.error.ErrorEvent;

public class EventDispatchTask implements Runnable {
    public final YourPostsFragment fragment;
    public final Object event;

    public EventDispatchTask(YourPostsFragment fragment, Object event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        if (event instanceof ErrorEvent) {
            ErrorEvent errorEvent = (ErrorEvent) event;
            fragment.handleError(errorEvent);
        }
    }
}
