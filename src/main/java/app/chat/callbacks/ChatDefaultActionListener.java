package app.chat.callbacks;

import app.chat.action.ChatActionBase;
import app.chat.action.ChatActionHost;

import com.cybenex.chat.activities.ChatActivity;

/**
 * Default action that always reports result 0 to the callback.
 */
public class ChatDefaultActionListener extends ChatActionBase {
    public final ChatActivity activity;

    public ChatDefaultActionListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void performAction(ChatActionHost.ChatActionCallback callback) {
        // Always reports 0, whatever the state of the activity.
        callback.onResult(0);
    }
}
