/*
 * Ack for "type-start" that only logs the first argument; the stored channel is never read.
 */
package app.chat.handlers;

import com.github.nkzawa.socketio.client.Ack;
import com.cybenex.util.Utilities;

public class TypingStartAck implements Ack {

    private final ChatManager.SocketChannel channel;

    public TypingStartAck(ChatManager.SocketChannel socketChannel) {
        channel = socketChannel;
    }

    @Override
    public void call(Object... args) {
        Utilities.e("Typing Start", args[0].toString());
    }
}
