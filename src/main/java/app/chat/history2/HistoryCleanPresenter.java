/*
 * Holds a view and one MessageHistory, and on refreshView pushes that same history to the view's
 * added, loaded and removed callbacks in that order.
 */
package app.chat.history2;

import app.chat.listeners.MessageHistoryObserver;
import app.chat.listeners.MessageTag;

import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.util.Utilities;

public class HistoryCleanPresenter implements MessageTag {
    public MessageHistory history;
    public MessageHistoryObserver view;

    public HistoryCleanPresenter(MessageHistoryObserver view, MessageHistory history) {
        this.view = view;
        this.history = history;
    }

    /**
     * An exception from any callback stops the sequence there and goes to Utilities.Log, so a
     * failure in onHistoryLoaded means onHistoryRemoved is never called.
     */
    public void refreshView() {
        try {
            view.onHistoryAdded(getMessageHistory());
            view.onHistoryLoaded(getMessageHistory());
            view.onHistoryRemoved(getMessageHistory());
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Declared to throw Exception although it only returns the field, so callers must handle it.
     */
    public MessageHistory getMessageHistory() throws Exception {
        return history;
    }
}
