/*
 * Shared by the connect error, connect timeout, error, reconnect failure, reconnect error and
 * reconnect attempt events. It forwards all of them to verbose, which only logs.
 */
package app.chat.socket;

import com.github.nkzawa.emitter.Emitter;

public class ErrorListener implements Emitter.Listener {
    public final ChatSocketManager chatSocketManager;
    public ErrorListener(ChatSocketManager chatSocketManager) {
        this.chatSocketManager = chatSocketManager;
    }

    @Override
    public void call(Object... args) {
        chatSocketManager.eventListener.verbose(args);
    }
}
