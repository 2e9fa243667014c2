/*
 * Forwards the socket disconnect event with its arguments to the event listener's fatal method,
 * which logs the disconnect and its reason.
 */
package app.chat.socket;

import com.github.nkzawa.emitter.Emitter;

public class DisconnectListener implements Emitter.Listener {
    public final ChatSocketManager chatSocketManager;
    public DisconnectListener(ChatSocketManager chatSocketManager){
        this.chatSocketManager = chatSocketManager;
    }

    @Override
    public void call(Object... args) {
        chatSocketManager.eventListener.fatal(args);
    }
}
