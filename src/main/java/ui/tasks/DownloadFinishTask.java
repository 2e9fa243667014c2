/*
 * Main-thread completion step of ApkDownloadTask: clears the shared update-in-progress flag, then
 * hands the activity to HubAppHelper to install the downloaded package.
 */
package ui.tasks;

import app.resources2.HubAppHelper;
import app.util.AppSettings;

public class DownloadFinishTask implements Runnable{
    public final ApkDownloadTask task;

    public DownloadFinishTask(ApkDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // When apk File downloaded Successfully
        AppSettings.isUpdateInProgress = false;
        HubAppHelper.installDownloadedApk(task.activity);
    }
}
