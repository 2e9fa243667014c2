/*
 * Forwards read-message events to severe and drops a null first argument. The try here is what
 * catches parse errors, because severe has no handler of its own.
 */
package app.chat.socket;

import com.github.nkzawa.emitter.Emitter;
import com.cybenex.util.Utilities;

public class ReadMessageListener implements Emitter.Listener {
    public final ChatSocketManager chatSocketManager;

    public ReadMessageListener(ChatSocketManager chatSocketManager){
        this.chatSocketManager = chatSocketManager;
    }

    @Override
    public void call(Object... args) {
        try {
            if (args[0]!=null)
            chatSocketManager.eventListener.severe(args);
        }catch (Exception e){
            Utilities.Log(e);
        }
    }
}
