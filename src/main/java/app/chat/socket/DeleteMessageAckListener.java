/*
 * Receives the server's reply to the delete-ack emit from ChatSocketManager.acknowledgeDelete and
 * only logs its first argument. Nothing is stored or retried.
 */
package app.chat.socket;

import com.github.nkzawa.socketio.client.Ack;
import com.cybenex.util.Utilities;

public class DeleteMessageAckListener implements Ack {
    public final ChatSocketManager chatSocketManager;

    public DeleteMessageAckListener(ChatSocketManager chatSocketManager){
        this.chatSocketManager = chatSocketManager;
    }
    @Override
    public void call(Object... args) {
        Utilities.e("DeleteMessageAck",args[0].toString());
    }
}
