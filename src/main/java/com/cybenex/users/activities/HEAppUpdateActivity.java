/*
 * Shows the update prompt. launch records the prompt time in AppUpdaterService before starting the
 * screen. onCreate registers the instance in the weak reference current, sets the foreground flag,
 * loads the saved update data and decides isForced; onDestroy undoes the registration and the
 * flag. Static accessors let outside tasks reach the views and data. updateProgress moves progress
 * reports onto the UI thread, since the APK download runs on its own thread.
 */
package com.cybenex.users.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.resources2.HubAppHelper;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.util.AppSettings;

import com.cybenex.R;
import com.cybenex.users.newmodels.AppUpdateData;

import java.lang.ref.WeakReference;

import ui.tasks.ApkDownloadTask;
import ui.tasks.AppUpdateLayoutTask;
import ui.tasks.DownloadProgressUpdater;

/**
 * Tells the user a newer version exists (launched by AppUpdateObserver from the updater service).
 * Update downloads the APK from the update data's Android URL and hands it to the installer, or
 * opens the store when the URL is a store link; Later closes the screen unless the update is
 * forced. While it shows, "is_app_update_in_foreground" keeps SplashScreen from routing.
 */
public class HEAppUpdateActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Weak, so a closed screen can still be collected. dismiss reads it to close whichever screen
     * is showing.
     */
    public static WeakReference<HEAppUpdateActivity> current = new WeakReference<>(null);

    public View headerView;
    public View bottomView;
    public ImageView imageView;
    public TextView statusView;
    public Button updateButton;
    public Button laterButton;
    public AppUpdateData updateDetails;
    public boolean isForced;

    public static void launch(Context context) {
        AppUpdaterService.lastUpdatePromptTime = System.currentTimeMillis();
        Intent intent = new Intent(context, HEAppUpdateActivity.class);
        // NEW_TASK lets a non-activity context such as the service start it. SINGLE_TOP reuses an
        // instance already on top instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * The installed version is current again: a showing update screen closes.
     */
    public static void dismiss(Context context) {
        // The flag is cleared first, so it is off even when no screen is alive. finish is posted
        // to the UI thread because the caller may be on another thread.
        AppSettings.saveBoolean(context, "is_app_update_in_foreground", false);
        HEAppUpdateActivity activity = current.get();
        if (activity != null)
            activity.runOnUiThread(activity::finish);
    }

    public static AppUpdateData getUpdateDetails(HEAppUpdateActivity activity) {
        return activity.updateDetails;
    }

    public static void updateProgress(HEAppUpdateActivity activity, int progress, boolean isError, String message) {
        // The activity must not be null. Any thread may call this, since the update runs through
        // runOnUiThread.
        activity.runOnUiThread(new DownloadProgressUpdater(activity, progress, isError, message));
    }

    public static View getHeaderView(HEAppUpdateActivity activity) {
        return activity.headerView;
    }

    public static View getBottomView(HEAppUpdateActivity activity) {
        return activity.bottomView;
    }

    public static ImageView getImageView(HEAppUpdateActivity activity) {
        return activity.imageView;
    }

    public static TextView getStatusView(HEAppUpdateActivity activity) {
        return activity.statusView;
    }

    public static Button getUpdateButton(HEAppUpdateActivity activity) {
        return activity.updateButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        // Registered before anything else so that dismiss can reach this screen as soon as it
        // exists.
        current = new WeakReference<>(this);
        AppSettings.saveBoolean(this, "is_app_update_in_foreground", true);

        headerView = findViewById(ViewIds.Header);
        bottomView = findViewById(ViewIds.llBottom);
        imageView = findViewById(ViewIds.ivUpdateGear);
        statusView = findViewById(ViewIds.tvMessage);
        updateButton = findViewById(ViewIds.btnUpdate);
        laterButton = findViewById(R.id.btnLater);
        TextView titleView = findViewById(ViewIds.tvTitle);

        updateDetails = AppSettings.loadAppUpdateData();
        // Forced when the update data says so or when its app details require the update. With no
        // saved data nothing is forced and Later stays visible.
        isForced = updateDetails != null && (updateDetails.isForced()
                || (updateDetails.getAppDetails() != null && updateDetails.getAppDetails().isUpdateRequired()));
        // The layout's own title stays unless the app details supply a non-empty one.
        if (updateDetails != null && updateDetails.getAppDetails() != null
                && !TextUtils.isEmpty(updateDetails.getAppDetails().appTitle)) {
            titleView.setText(updateDetails.getAppDetails().appTitle);
        }
        statusView.setText(getString(StringResources.app_update_message));
        laterButton.setVisibility(isForced ? View.GONE : View.VISIBLE);
        updateButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
        // Posted to the header, so AppUpdateLayoutTask runs later on the UI thread, after onCreate
        // has returned.
        headerView.post(new AppUpdateLayoutTask(this));
    }

    @Override
    public void onClick(View view) {
        if (view == updateButton) {
            String url = updateDetails != null ? updateDetails.getAndroidUrl() : null;
            // A missing URL, a store web link or a market: URI opens the store; only any other URL
            // is downloaded. Example: an empty URL opens the store, while a direct APK URL starts
            // the download thread.
            if (TextUtils.isEmpty(url) || url.contains("play.google.com") || url.startsWith("market:")) {
                HubAppHelper.openPlayStore(this);
            } else {
                // The button is disabled and the shared in-progress flag is set before the thread
                // starts, so a second tap cannot start a second download.
                updateButton.setEnabled(false);
                AppSettings.isUpdateInProgress = true;
                new Thread(new ApkDownloadTask(this)).start();
            }
        } else if (view == laterButton) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A forced update cannot be left with Back.
        if (!isForced)
            super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Cleared on every destroy, including one caused by a configuration change; a new instance
        // sets it again in its onCreate.
        AppSettings.saveBoolean(this, "is_app_update_in_foreground", false);
        // Only the registered instance clears the reference, so a newer screen that registered
        // itself in its own onCreate stays reachable.
        if (current.get() == this)
            current.clear();
        super.onDestroy();
    }
}
