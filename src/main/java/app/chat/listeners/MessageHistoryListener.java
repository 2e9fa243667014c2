/*
 * Callbacks for a MessageHistory being added, removed or cleared; each may throw any Exception to
 * its caller.
 */
package app.chat.listeners;

import com.cybenex.chat.new_models.MessageHistory;

/**
 * Message history listener interface
 */
public interface MessageHistoryListener {
    void onHistoryAdded(MessageHistory history) throws Exception;
    void onHistoryRemoved(MessageHistory history) throws Exception;
    void onHistoryCleared(MessageHistory history) throws Exception;
}
