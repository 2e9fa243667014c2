/*
 * Hides the chat screen's date hint when run. ChatScrollListener schedules it on the hint view two
 * seconds after showing the hint.
 */
package app.chat.callbacks;

import android.view.View;

import com.cybenex.chat.activities.ChatActivity;

public class ChatHintHider implements Runnable {
    public final ChatScrollListener listener;

    public ChatHintHider(ChatScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ChatActivity.getDateHint(listener.activity).setVisibility(View.GONE);
    }
}
