package app.chat.events;

import app.error.ErrorEvent;

import com.cybenex.chat.new_models.MessageHistory;

/**
* Interface for handling message history events
*/
public interface MessageHistoryCallback {
    /**
     * Receives an error event together with the history, so both must be inspected.
     */
    void onHistoryLoaded(ErrorEvent error, MessageHistory history);
    
    void onHistoryUpdated(MessageHistory message);
}
