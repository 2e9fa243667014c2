/*
 * Ack for "type-end" that only logs the first argument; the stored channel is never read.
 */
package app.chat.handlers;

import com.github.nkzawa.socketio.client.Ack;
import com.cybenex.util.Utilities;

public class TypingEndAck implements Ack {

    private final ChatManager.SocketChannel channel;

    public TypingEndAck(ChatManager.SocketChannel socketChannel) {
        channel = socketChannel;
    }

    @Override
    public void call(Object... args) {
        Utilities.e("Typing End", args[0].toString());
    }
}
