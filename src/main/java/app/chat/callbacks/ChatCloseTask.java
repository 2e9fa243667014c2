package app.chat.callbacks;

import com.cybenex.chat.activities.ChatActivity;

/**
 * The view work is handed to the UI thread, so this may run from any thread.
 */
public class ChatCloseTask implements Runnable {

    public final ChatActivity activity;

    public ChatCloseTask(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ChatCloseRunnable(this));
    }
}
