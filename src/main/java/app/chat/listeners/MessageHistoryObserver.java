/*
 * Callbacks for a MessageHistory being loaded, added or removed; each may throw any Exception to
 * its caller.
 */
package app.chat.listeners;

import com.cybenex.chat.new_models.MessageHistory;

/**
 * Observer interface for message history events
 */
public interface MessageHistoryObserver {
    void onHistoryLoaded(MessageHistory history) throws Exception;
    void onHistoryAdded(MessageHistory history) throws Exception;
    void onHistoryRemoved(MessageHistory history) throws Exception;
}
