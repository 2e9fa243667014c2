/*
 * Runs the update check as JobIntentService work. enqueue queues it under the fixed JOB_ID.
 * onHandleWork reads this package's version name, requests update data for it from ApiManager,
 * maps the response to its data part and passes that to AppUpdateObserver. lastUpdatePromptTime is
 * a static held only in memory, so it starts again at 0 in every new process.
 */
package com.cybenex.users.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.api.ApiManager;
import app.util.AppSettings;

import com.cybenex.util.Utilities;

import java.util.concurrent.TimeUnit;

import ui.tasks.AppUpdateObserver;

/**
 * Background check for a newer app version (GET app/hub/app-update), enqueued by
 * HubAppHelper.startUpdaterService. AppUpdateObserver compares the answer with this build's
 * version code and opens HEAppUpdateActivity, at most once per prompt interval unless the update
 * is forced.
 */
public class AppUpdaterService extends JobIntentService {

    /**
     * JobIntentService expects one job id per service class, used the same way on every enqueue
     * call.
     */
    public static final int JOB_ID = 69;

    /**
     * When HEAppUpdateActivity was last shown; 0 until then.
     */
    public static long lastUpdatePromptTime = 0;

    public static void enqueue(Context context, Intent intent) {
        enqueueWork(context, AppUpdaterService.class, JOB_ID, intent);
    }

    /**
     * An optional update is offered again only after a day.
     */
    public static long getPromptInterval(AppUpdaterService service) {
        return TimeUnit.DAYS.toMillis(1);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            // Flag 0 requests no extra package details; only versionName is used. A missing
            // package or any other exception thrown here is logged, and the work ends with no
            // prompt.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The call is synchronous here: onHandleWork already runs on a background thread.
            ApiManager.getInstance().getAppUpdate(packageInfo.versionName)
                    .map(model -> model.getData())
                    .subscribe(new AppUpdateObserver(this));
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
