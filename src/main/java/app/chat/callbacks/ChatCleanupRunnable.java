package app.chat.callbacks;

import com.cybenex.chat.activities.ChatActivity;

/**
 * Runs on the UI thread, posted there by ChatCleanupTask.
 */
public class ChatCleanupRunnable implements Runnable {

    public final ChatCleanupTask owner;

    public ChatCleanupRunnable(final ChatCleanupTask ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void run() {
        // Ends any open selection mode and resets search before the redraw, so the list is redrawn
        // without stale selection or search state.
        if (ChatActivity.getActionMode(owner.activity) != null) {
            ChatActivity.getActionMode(owner.activity).finish();
        }
        if (ChatActivity.getSearchHelper(owner.activity) != null) {
            ChatActivity.getSearchHelper(owner.activity).reset();
        }
        // Unlike the two steps above, this is not null-checked, so the adapter must exist when
        // this runs.
        ChatActivity.getChatAdapter(owner.activity).notifyDataSetChanged();
    }
}
