/*
 * Scrolls the message list to position 0, the newest end, and turns last-seen back on. This is the
 * same state ChatScrollListener sets for positions up to 2.
 */
package app.chat.callbacks;

import com.cybenex.chat.activities.ChatActivity;

public class ChatScrollToBottomTask implements Runnable {
    public final ChatScrollButtonListener listener;

    public ChatScrollToBottomTask(ChatScrollButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ChatActivity.getMessageList(listener.activity).scrollToPosition(0);
        listener.activity.isLastSeenEnabled = true;
    }
}
