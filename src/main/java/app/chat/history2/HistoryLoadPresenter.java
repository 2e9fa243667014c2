/*
 * Holds a view and one MessageHistory, and on refreshView pushes that same history to the view's
 * added, cleared and removed callbacks in that order.
 */
package app.chat.history2;

import app.chat.listeners.HistoryTag;
import app.chat.listeners.MessageHistoryListener;

import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.util.Utilities;

public class HistoryLoadPresenter implements HistoryTag {
    public MessageHistoryListener view;
    public MessageHistory history;

    public HistoryLoadPresenter(MessageHistoryListener view, MessageHistory old) {
        this.view = view;
        this.history = old;
    }

    /**
     * An exception from any callback ends the sequence at that point and goes to Utilities.Log, so
     * a failure in onHistoryAdded skips both later calls.
     */
    public void refreshView() {
        try {
            view.onHistoryAdded(getMessageHistory());
            view.onHistoryCleared(getMessageHistory());
            view.onHistoryRemoved(getMessageHistory());
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Declared to throw Exception while only returning the field, which forces the try block
     * above.
     */
    public MessageHistory getMessageHistory() throws Exception {
        return history;
    }
}
