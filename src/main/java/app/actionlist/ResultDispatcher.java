package app.actionlist;

import app.error.ErrorEvent;

/**
 * {@code ResultDispatcher} is a {@code Runnable} that hands an error event
 * to a {@code ActionListFragment} when it runs.
 */
public class ResultDispatcher implements Runnable
{
    public final ActionListFragment fragment;
    public final Object eventData;


    /**
     * Instantiates a new result dispatcher.
     *
     * @param fragmentView the caller {@code ActionListFragment}
     * @param eventData the event data
     */
    public ResultDispatcher(ActionListFragment fragmentView, Object eventData) {
        fragment = fragmentView;
        this.eventData = eventData;
    }


    @Override
    public void run() {
        // Any other kind of event data is ignored.
        if (eventData instanceof ErrorEvent) {
            ErrorEvent errorEvent = (ErrorEvent)eventData;
            fragment.handleError(errorEvent);
        }
    }
}
