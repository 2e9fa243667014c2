/*
 * Sends the text of a captured Editable through the chat screen when run, and logs any exception
 * raised by sending.
 */
package app.chat.callbacks;

import android.text.Editable;

import com.cybenex.chat.activities.ChatActivity;

public class ChatSendMessageTask implements Runnable {
    public final ChatActivity activity;
    public final Editable editable;

    public ChatSendMessageTask(ChatActivity activity, Editable editable) {
        this.activity = activity;
        this.editable = editable;
    }

    @Override
    public void run() {
        try {
            // The text is read when the task runs, so edits made between creating and running the
            // task are included.
            ChatActivity.sendMessage(activity, editable.toString());
        } catch (Exception e) {
            ChatActivity.logSendError(activity, e);
        }
    }
}
