/*
 * Runs one second after a socket connect, on a short-lived handler thread. It requests the first
 * chat list page (0) and then broadcasts connection status 1. If the request throws, the broadcast
 * is skipped and the error is logged.
 */
package app.chat.socket;

import com.cybenex.util.Utilities;

public class ConnectDelayedTask implements Runnable {
    public final ChatEventListener chatEventListener;

    public ConnectDelayedTask(ChatEventListener chatEventListener) {
        this.chatEventListener = chatEventListener;
    }

    @Override
    public void run() {
        try {
            Utilities.e("onConnect before chat","OnConnect before chatlist");
            ChatSocketManager.getInstance().loadChatList(chatEventListener.context, 0);
            chatEventListener.broadcastStatus(1);
        }catch (Exception e){
            Utilities.Log(e);
        }
    }
}
