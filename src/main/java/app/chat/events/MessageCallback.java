package app.chat.events;

import com.cybenex.chat.new_models.Message;

/**
 * Interface for handling message events
 */
public interface MessageCallback {
    /**
     * Called once per received message, with that message.
     */
    void onMessageReceived(Message message);
}
