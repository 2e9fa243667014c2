/*
 * Holds a view and one MessageHistory, and on refreshView pushes that same history to the view's
 * expired, edited, removed and added callbacks in that order.
 */
package app.chat.history2;

import app.chat.listeners.HistoryMarker;
import app.chat.listeners.MessageHistoryHandler;

import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.util.Utilities;

public class HistoryRefreshPresenter implements HistoryMarker {
    public MessageHistory history;
    public MessageHistoryHandler view;

    public HistoryRefreshPresenter(MessageHistoryHandler view, MessageHistory history) {
        this.view = view;
        this.history = history;
    }

    /**
     * A thrown exception stops the sequence and goes to Utilities.Log; for example a failure in
     * onHistoryEdited leaves onHistoryRemoved and onHistoryAdded uncalled.
     */
    public void refreshView() {
        try {
            view.onHistoryExpired(getMessageHistory());
            view.onHistoryEdited(getMessageHistory());
            view.onHistoryRemoved(getMessageHistory());
            view.onHistoryAdded(getMessageHistory());
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Declared to throw Exception although it just returns the field.
     */
    public MessageHistory getMessageHistory() throws Exception {
        return history;
    }
}
