/*
 * Delayed task that reloads the first page of content for RecognitionTypeActivity with the current
 * keyword, but only once the activity's timeout has almost passed.
 */
package app.content.listeners;

import com.cybenex.content.activities.RecognitionTypeActivity;

public class RecognitionTypeTimeoutTask implements Runnable {

    private final RecognitionTypeActivity activity;

    public RecognitionTypeTimeoutTask(RecognitionTypeActivity activity) {
        this.activity = activity;
    }

    /**
     * With a start time of 10000 ms and a timeout of 3000 ms, the threshold is 12500: a run at
     * 12600 resets the page to 0 and reloads, while a run at 12000 does nothing.
     */
    @Override
    public void run() {
        // Reload from the first page only once the delay since the start time has (almost) passed
        if (System.currentTimeMillis() > (RecognitionTypeActivity.getStartTime(activity) + RecognitionTypeActivity.getTimeout(activity) - 500)) {
            try {
                RecognitionTypeActivity.setPage(activity, 0);
                RecognitionTypeActivity.getContentViewModel(activity).loadContentList(RecognitionTypeActivity.getPage(activity), RecognitionTypeActivity.getKeyword(activity));
            } catch (Exception e) {
                // Load failures go to the activity's content error handler.
                RecognitionTypeActivity.handleContentError(activity, e);
            }
        }
    }
}
