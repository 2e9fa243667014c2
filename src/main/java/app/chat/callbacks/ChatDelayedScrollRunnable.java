package app.chat.callbacks;

import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.new_models.MessageHistory;

/**
 * Does a pending scroll only once: the flag is cleared before scrolling.
 */
public class ChatDelayedScrollRunnable implements Runnable {

    public final MessageListObserver owner;
    public final androidx.paging.PagedList<MessageHistory> messages;

    public ChatDelayedScrollRunnable(final MessageListObserver ownerArg, final androidx.paging.PagedList<MessageHistory> messagesArg) {
        owner = ownerArg;
        messages = messagesArg;
    }

    @Override
    public void run() {
        // Skips the scroll if no page was delivered, leaving the flag set for a later update.
        if (owner.activity.scrollPending && messages != null && !messages.isEmpty()) {
            owner.activity.scrollPending = false;
            ChatActivity.getMessageList(owner.activity).scrollToPosition(0);
        }
    }
}
