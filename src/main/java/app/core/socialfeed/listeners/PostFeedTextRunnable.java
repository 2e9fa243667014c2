/*
 * Deferred task that asks the post activity to look for a URL in a snapshot of the composer text.
 */
package app.core.socialfeed.listeners;

/**
 * Runs on the main thread a second after a keystroke and looks for a link to preview in the text.
 */
public class PostFeedTextRunnable implements Runnable {

    public final PostFeedTextWatcher watcher;
    public final CharSequence text;

    public PostFeedTextRunnable(PostFeedTextWatcher watcher, CharSequence text) {
        this.watcher = watcher;
        this.text = text;
    }

    @Override
    public void run() {
        // The text is the snapshot taken when this task was built, so later typing does not change
        // what this run checks.
        watcher.activity.detectUrl(text.toString());
    }
}
