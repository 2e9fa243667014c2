package app.chat.callbacks;

import app.chat.action.ChatActionBase;
import app.chat.binding.ChatBindingModule;
import app.chat.binding.ChatRequest;

import com.cybenex.chat.activities.ChatActivity;

/**
 * Binds the fixed request it was built with to whichever binding callback asks for it.
 */
public class ChatRequestActionListener extends ChatActionBase {
    public final ChatActivity activity;
    public final ChatRequest request;

    public ChatRequestActionListener(ChatActivity activity, ChatRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void performBind(ChatBindingModule.BindingCallback callback) {
        callback.bind(request);
    }
}
