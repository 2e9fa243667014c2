/*
 * Timer task that posts its text to a PostFeedTextUpdateRunnable on the UI thread, since a Timer
 * runs tasks on its own background thread.
 */
package app.socialfeed.listeners;

import app.core.socialfeed.listeners.PostFeedTextWatcher;

import java.util.TimerTask;

public class PostFeedTextTimerTask extends TimerTask {
    public final PostFeedTextWatcher watcher;
    public final CharSequence text;

    public PostFeedTextTimerTask(PostFeedTextWatcher watcher, CharSequence text) {
        this.watcher = watcher;
        this.text = text;
    }

    @Override
    public void run() {
        // Views may only be touched on the main thread, so the work is handed over instead of done
        // here.
        watcher.activity.runOnUiThread(new PostFeedTextUpdateRunnable(this));
    }
}
