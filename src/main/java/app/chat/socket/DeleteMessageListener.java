/*
 * Forwards delete-message events to the event listener's finer handler and skips events whose
 * first argument is null. Any exception the handler throws is logged, so it does not propagate
 * into the socket library.
 */
package app.chat.socket;

import com.github.nkzawa.emitter.Emitter;
import com.cybenex.util.Utilities;

public class DeleteMessageListener implements Emitter.Listener {
    public final ChatSocketManager chatSocketManager;

    public DeleteMessageListener(ChatSocketManager chatSocketManager){
        this.chatSocketManager = chatSocketManager;
    }

    @Override
    public void call(Object... args) {
        if (args[0]!=null)
            try {
                chatSocketManager.eventListener.finer(args);
            }catch (Exception e){
                Utilities.Log(e);
            }
    }
}
