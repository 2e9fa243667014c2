/*
 * Logs each HEARTBEAT event from the server. It changes no state and sends no reply, so heartbeats
 * have no effect beyond the log.
 */
package app.chat.socket;

import com.github.nkzawa.emitter.Emitter;
import com.cybenex.util.Utilities;

public class HeartbeatListener implements Emitter.Listener {
    public final ChatSocketManager chatSocketManager;
    public HeartbeatListener(ChatSocketManager chatSocketManager){
        this.chatSocketManager = chatSocketManager;
    }
    @Override
    public void call(Object... args) {
        Utilities.e("OnHeartBeat","HEARTBEAT");
    }
}
