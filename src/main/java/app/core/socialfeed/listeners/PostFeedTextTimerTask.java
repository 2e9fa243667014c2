/*
 * Timer task that pushes a snapshot of the composer text to the activity's character counter.
 */
package app.core.socialfeed.listeners;

import java.util.TimerTask;

/**
 * Runs 300 ms after a keystroke on the timer thread and updates the character count on the UI
 * thread.
 */
public class PostFeedTextTimerTask extends TimerTask {

    public final PostFeedTextWatcher watcher;
    public final CharSequence text;

    public PostFeedTextTimerTask(PostFeedTextWatcher watcher, CharSequence text) {
        this.watcher = watcher;
        this.text = text;
    }

    @Override
    public void run() {
        // TimerTask runs on the Timer's own thread, so the counter update is posted back to the UI
        // thread with runOnUiThread.
        watcher.activity.runOnUiThread(() -> watcher.activity.showCharCount(text.toString()));
    }
}
