package app.chat.callbacks;

import com.cybenex.chat.activities.ChatActivity;

/**
 * Position 0 is the newest end of the list.
 */
public class ChatScrollRunnable implements Runnable {

    public final MessageListObserver owner;

    public ChatScrollRunnable(final MessageListObserver ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void run() {
        ChatActivity.getMessageList(owner.activity).scrollToPosition(0);
    }
}
