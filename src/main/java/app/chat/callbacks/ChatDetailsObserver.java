/*
 * Receives group details from observed live data and hands them to the chat screen's binding
 * routine. Any exception raised during binding is caught and passed to the screen's details error
 * logger.
 */
package app.chat.callbacks;

import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.new_models.GroupDetails;

public class ChatDetailsObserver implements androidx.lifecycle.Observer<GroupDetails> {
    public final ChatActivity activity;

    public ChatDetailsObserver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(GroupDetails details) {
        try {
            ChatActivity.bindGroupDetails(activity, details);
        } catch (Exception e) {
            ChatActivity.logDetailsError(activity, e);
        }
    }
}
