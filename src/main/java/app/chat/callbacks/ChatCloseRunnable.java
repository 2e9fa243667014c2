package app.chat.callbacks;

import com.cybenex.chat.activities.ChatActivity;

/**
 * Runs on the UI thread. It only ends selection mode and, unlike the cleanup runnable, does not
 * redraw the list.
 */
public class ChatCloseRunnable implements Runnable {

    public final ChatCloseTask owner;

    public ChatCloseRunnable(final ChatCloseTask ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void run() {
        if (ChatActivity.getActionMode(owner.activity) != null) {
            ChatActivity.getActionMode(owner.activity).finish();
        }
    }
}
