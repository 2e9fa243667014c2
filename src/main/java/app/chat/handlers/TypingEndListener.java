/*
 * Listener for incoming "type-end" events that forwards the raw arguments to the listener's debug
 * method when a listener is set; otherwise the event is dropped.
 */
package app.chat.handlers;

import com.github.nkzawa.emitter.Emitter;

public class TypingEndListener implements Emitter.Listener {

    private final ChatManager.SocketChannel channel;

    public TypingEndListener(ChatManager.SocketChannel socketChannel) {
        channel = socketChannel;
    }

    @Override
    public void call(Object... args) {
        if (channel.manager.listener != null) {
            channel.manager.listener.debug(args);
        }
    }
}
