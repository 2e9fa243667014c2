/*
 * Callbacks for a Message being sent, read, deleted, edited or failed; each may throw any
 * Exception to its caller.
 */
package app.chat.listeners;

import com.cybenex.chat.new_models.Message;

public interface MessageListener {
    
    void onMessageSent(Message msg) throws Exception;
    
    void onMessageRead(Message msg) throws Exception;
    
    void onMessageDeleted(Message msg) throws Exception;
    
    void onMessageEdited(Message msg) throws Exception;
    
    void onMessageFailed(Message msg) throws Exception;
}
