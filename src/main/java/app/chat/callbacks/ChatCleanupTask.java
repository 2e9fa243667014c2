package app.chat.callbacks;

import com.cybenex.chat.activities.ChatActivity;

/**
 * May be run off the main thread, because the view work is handed to the UI thread.
 */
public class ChatCleanupTask implements Runnable {

    public final ChatActivity activity;

    public ChatCleanupTask(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ChatCleanupRunnable(this));
    }
}
