/*
 * Listener for incoming "type-start" events that forwards the raw arguments to the listener's
 * notice method when a listener is set; otherwise the event is dropped.
 */
package app.chat.handlers;

import com.github.nkzawa.emitter.Emitter;

public class TypingStartListener implements Emitter.Listener {

    private final ChatManager.SocketChannel channel;

    public TypingStartListener(ChatManager.SocketChannel socketChannel) {
        channel = socketChannel;
    }

    @Override
    public void call(Object... args) {
        if (channel.manager.listener != null) {
            channel.manager.listener.notice(args);
        }
    }


}
