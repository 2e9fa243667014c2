/*
 * Holds a view and one Message, and on refreshView pushes that same message to the view's failed,
 * read, deleted, edited and sent callbacks in that order.
 */
package app.chat.history2;

import app.chat.listeners.MessageListener;
import app.chat.listeners.MessageMarker;

import com.cybenex.chat.new_models.Message;
import com.cybenex.util.Utilities;

public class MessagePresenter implements MessageMarker {

    public MessageListener view;
    public Message message;

    public MessagePresenter(MessageListener view, Message chatMessage) {
        this.view = view;
        this.message = chatMessage;
    }

    /**
     * getMessage throws nothing, so only a view callback can break the sequence; a failure in
     * onMessageRead skips the remaining three calls and goes to Utilities.Log.
     */
    public void refreshView() {
        try {
            view.onMessageFailed(getMessage());
            view.onMessageRead(getMessage());
            view.onMessageDeleted(getMessage());
            view.onMessageEdited(getMessage());
            view.onMessageSent(getMessage());
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public Message getMessage() {
        return message;
    }
}
