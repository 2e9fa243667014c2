/*
 * Writes one progress report to the update screen; it touches views, so it must run on the UI
 * thread.
 */
package ui.tasks;

import androidx.core.content.ContextCompat;

import app.resources2.ColorResources;
import app.resources2.StringResources;

import com.cybenex.users.activities.HEAppUpdateActivity;

public class DownloadProgressUpdater implements Runnable {
    public final HEAppUpdateActivity activity;
    public final int progress;
    public final boolean isError;
    public final String message;

    public DownloadProgressUpdater(HEAppUpdateActivity activity, int progress, boolean isError, String message) {
        this.activity = activity;
        this.progress = progress;
        this.isError = isError;
        this.message = message;
    }

    @Override
    public void run() {
        // Values below 99 show percentage text even if isError is set, which is why
        // ApkDownloadTask reports errors with 100. Example: 57 gives the downloading string
        // followed by " 57 %".
        if (progress < 99) {
            String downloading = activity.getString(StringResources.downloading);
            HEAppUpdateActivity.getStatusView(activity).setText(downloading + " " + progress + " %");
        } else if (isError) {
            HEAppUpdateActivity.getStatusView(activity).setText(message);
        } else {
            // 99 or more without an error counts as finished: the status shows completion, the
            // update button text turns grey, and the activity closes.
            String downloadComplete = activity.getString(StringResources.download_complete);
            HEAppUpdateActivity.getStatusView(activity).setText(downloadComplete);
            HEAppUpdateActivity.getUpdateButton(activity).setTextColor(ContextCompat.getColor(activity, ColorResources.gray_common));
            activity.finish();
        }
    }
}
