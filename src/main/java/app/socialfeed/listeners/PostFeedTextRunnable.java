/*
 * Runs URL detection on a snapshot of the post text against the activity held by the text watcher.
 * Any exception is logged instead of reaching the caller.
 */
package app.socialfeed.listeners;

import app.core.socialfeed.listeners.PostFeedTextWatcher;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

public class PostFeedTextRunnable implements Runnable {
    public final PostFeedTextWatcher watcher;
    public final CharSequence text;

    public PostFeedTextRunnable(PostFeedTextWatcher watcher, CharSequence text) {
        this.watcher = watcher;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            PostFeedActivityNew.callDetectUrl(watcher.activity, text.toString());
        } catch (Exception e) {
            PostFeedActivityNew.logMediaError(watcher.activity, e);
        }
    }
}
