/*
 * Runs on the UI thread, posted by PostFeedTextTimerTask, and asks the activity to show the
 * character count for the task's text; any exception is logged.
 */
package app.socialfeed.listeners;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

public class PostFeedTextUpdateRunnable implements Runnable {
    public final PostFeedTextTimerTask timerTask;

    public PostFeedTextUpdateRunnable(PostFeedTextTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        try {
            PostFeedActivityNew.callShowCharCount(timerTask.watcher.activity, timerTask.text.toString());
        } catch (Exception e) {
            PostFeedActivityNew.logLoadError(timerTask.watcher.activity, e);
        }
    }
}
