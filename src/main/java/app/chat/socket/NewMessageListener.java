/*
 * Forwards new-message events to the event listener's info handler, which parses, stores and
 * notifies. A null first argument is dropped, and exceptions are logged rather than thrown back to
 * the socket.
 */
package app.chat.socket;

import com.github.nkzawa.emitter.Emitter;
import com.cybenex.util.Utilities;

public class NewMessageListener implements Emitter.Listener {
    public final ChatSocketManager chatSocketManager;
    public NewMessageListener(ChatSocketManager chatSocketManager){
        this.chatSocketManager = chatSocketManager;
    }
    @Override
    public void call(Object... args) {
        if (args[0]!=null)
        try {
            chatSocketManager.eventListener.info(args);
        }catch (Exception e){
            Utilities.Log(e);
        }
    }
}
