/*
 * Downloads the update package from the Android URL in the activity's update details to the update
 * APK path, reporting percent progress through HEAppUpdateActivity.updateProgress after every
 * chunk. It does blocking network and file I/O, so it must run off the main thread. Success posts
 * DownloadFinishTask to the main looper; any exception clears AppSettings.isUpdateInProgress
 * instead.
 */
package ui.tasks;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.resources2.StringResources;
import app.helpers.AppFiles;
import app.util.AppSettings;

import com.cybenex.users.activities.HEAppUpdateActivity;
import com.cybenex.util.Utilities;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ApkDownloadTask implements Runnable {
    public final HEAppUpdateActivity activity;

    public ApkDownloadTask(HEAppUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(HEAppUpdateActivity.getUpdateDetails(activity).getAndroidUrl());
            URLConnection connection = url.openConnection();
            connection.connect();
            // The content length, read before streaming, is the denominator of the progress
            // percentage.
            int fileLength = connection.getContentLength();
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            activity.getBaseContext().getString(StringResources.app_name);
            OutputStream output = new FileOutputStream(AppFiles.getUpdateApkPath(AppFiles.getUpdatedApkFolderName(activity), true));
            byte data[] = new byte[1024];
            double total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
                total += count;
                // total is a double so this is not integer division: 2,048 of 8,192 bytes gives
                // 25.0, reported as 25 rather than 0.
                double progress = total / fileLength * 100;
                HEAppUpdateActivity.updateProgress(activity, (int) progress, false, "");
            }
            output.flush();
            output.close();
            input.close();

            // Installation runs on the main thread through a Handler on the main looper, only
            // after all streams are flushed and closed.
            new Handler(Looper.getMainLooper()).post(new DownloadFinishTask(this));
        } catch (final Exception e) {
            Utilities.e("Error: ", e.getMessage());
            AppSettings.isUpdateInProgress = false;
            // An exception with an empty or null message only clears the flag and is logged; no
            // status text or toast is shown.
            if (!TextUtils.isEmpty(e.getMessage())) {
                String apkDownloadError = activity.getString(StringResources.update_capital);
                // Progress 100 with isError true sends DownloadProgressUpdater to its message
                // branch instead of the percentage text.
                HEAppUpdateActivity.updateProgress(activity, 100, true, apkDownloadError);
                activity.runOnUiThread(new DownloadErrorToast(this, e));
            }
        }
    }
}
