/*
 * Delayed search task for the share screen. When it runs late enough after the last typed input,
 * it resets paging to 0 and searches users with the current search text.
 */
package app.chat.callbacks;

import app.chat.group.ShareViewModel;

import com.cybenex.chat.activities.InternalShareActivity;

public class InternalShareSendTask implements Runnable {
    public final InternalShareActivity activity;

    public InternalShareSendTask(InternalShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Search only when no newer input arrived within the delay
        if (System.currentTimeMillis() > (InternalShareActivity.getLastInputTime(activity) + InternalShareActivity.getInputDelay(activity)) - 500L) {
            try {
                // The page is reset so that a new query starts from its first page.
                InternalShareActivity.setPage(activity, 0);
                ((ShareViewModel) InternalShareActivity.getViewModel(activity)).searchUsers(InternalShareActivity.getSearchText(activity), InternalShareActivity.getPage(activity));
            } catch (Exception e) {
                InternalShareActivity.logSearchError(activity, e);
            }
        }
    }
}
