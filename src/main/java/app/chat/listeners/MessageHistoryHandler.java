/*
 * Callbacks for a MessageHistory being added, edited, expired or removed; each may throw any
 * Exception to its caller.
 */
package app.chat.listeners;

import com.cybenex.chat.new_models.MessageHistory;

public interface MessageHistoryHandler {
    void onHistoryAdded(MessageHistory history) throws Exception;
    
    void onHistoryEdited(MessageHistory history) throws Exception;
    
    void onHistoryExpired(MessageHistory history) throws Exception;
    
    void onHistoryRemoved(MessageHistory history) throws Exception;
}
