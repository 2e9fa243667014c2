/*
 * Forwards the socket connect event to the manager's event listener by calling fine with no
 * arguments, so the event listener must already be set.
 */
package app.chat.socket;

import com.github.nkzawa.emitter.Emitter;

public class ConnectListener implements Emitter.Listener {
    public final ChatSocketManager chatSocketManager;
    public ConnectListener(ChatSocketManager chatSocketManager){
        this.chatSocketManager = chatSocketManager;
    }
    @Override
    public void call(Object... args) {
        chatSocketManager.eventListener.fine();
    }
}
