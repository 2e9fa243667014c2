/*
 * Shows the download exception's message as a short toast in the task's activity; ApkDownloadTask
 * runs it on the UI thread only when the message is non-empty.
 */
package ui.tasks;

import android.widget.Toast;

public class DownloadErrorToast implements Runnable{
    public final ApkDownloadTask task;
    public final Exception exception;

    public DownloadErrorToast(ApkDownloadTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
