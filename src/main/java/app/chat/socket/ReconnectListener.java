/*
 * Forwards both reconnect and reconnecting events to trace with no arguments, which logs and
 * broadcasts connection status 2.
 */
package app.chat.socket;

import com.github.nkzawa.emitter.Emitter;

public class ReconnectListener implements Emitter.Listener {
    public final ChatSocketManager chatSocketManager;

    public ReconnectListener(ChatSocketManager chatSocketManager) {
        this.chatSocketManager = chatSocketManager;
    }

    @Override
    public void call(Object... args) {
        chatSocketManager.eventListener.trace();
    }
}
