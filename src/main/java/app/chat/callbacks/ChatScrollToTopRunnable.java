package app.chat.callbacks;

import com.cybenex.chat.activities.ChatActivity;

/**
 * Sets the last-seen flag before scrolling, so later list updates also scroll to the newest
 * position.
 */
public class ChatScrollToTopRunnable implements Runnable {

    public final ChatScrollButtonListener owner;

    public ChatScrollToTopRunnable(final ChatScrollButtonListener ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void run() {
        try {
            owner.activity.isLastSeenEnabled = true;
            ChatActivity.getMessageList(owner.activity).scrollToPosition(0);
        } catch (final Exception e) {
            ChatActivity.logScrollError(owner.activity, e);
        }
    }
}
