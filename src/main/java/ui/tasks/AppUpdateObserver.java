/*
 * Handles the results of an update check for AppUpdaterService. onNext compares the server's
 * Android build string with the installed versionCode, saves the result, and either opens the
 * update screen or closes it; onError falls back to the last saved result. Exceptions inside
 * either path are caught and logged.
 */
package ui.tasks;

import android.content.pm.PackageInfo;

import com.cybenex.users.activities.AppUpdaterService;
import com.cybenex.users.activities.HEAppUpdateActivity;
import com.cybenex.users.newmodels.AppUpdateData;
import com.cybenex.util.Utilities;

import app.util.AppSettings;

import io.reactivex.Observer;

public class AppUpdateObserver implements Observer<AppUpdateData> {
    public final AppUpdaterService service;

    public AppUpdateObserver(AppUpdaterService service) {
        this.service = service;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
    }

    @Override
    public void onNext(AppUpdateData value) {
        try {
            // Results without app details or a build string are ignored entirely, including the
            // save.
            if (value.getAppDetails() != null && value.getAppDetails().getAndroidAppBuild() != null) {
                PackageInfo packageInfo = service.getPackageManager().getPackageInfo(service.getPackageName(), 0);
                // versionCode is held as a double so it compares directly with the parsed build
                // string.
                double oldVersion = packageInfo.versionCode;
                value.getAppDetails().setCurrentVersion(oldVersion);
                String latestVersionString = value.getAppDetails().getAndroidAppBuild();
                // Saved before the comparison, so onError can reuse the latest data even when the
                // prompt below is skipped.
                AppSettings.saveAppUpdateData(value);

                // Compared numerically: build "42" against versionCode 41 counts as newer; a
                // non-numeric string throws NumberFormatException, which is caught and logged
                // below.
                if (Double.valueOf(latestVersionString) > oldVersion) {
                    // The screen opens only when no download is running, AppSettings.isDebugMode
                    // is set, and more than the service's prompt interval has passed since
                    // lastUpdatePromptTime.
                    if (!AppSettings.isUpdateInProgress) {
                        if (AppSettings.isDebugMode) {
                            if (System.currentTimeMillis() - AppUpdaterService.lastUpdatePromptTime > AppUpdaterService.getPromptInterval(service)) {
                                HEAppUpdateActivity.launch(AppSettings.context);
                            }
                        }
                    }
                } else {
                    // When the installed build is current or newer, the screen is dismissed only
                    // if the stored foreground flag is set.
                    if (AppSettings.readBoolean(service, "is_app_update_in_foreground")) {
                        HEAppUpdateActivity.dismiss(AppSettings.context);
                    }
                }
            }

        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            if (AppSettings.loadAppUpdateData() != null) {
                AppUpdateData data = AppSettings.loadAppUpdateData();
                // Saved data opens the screen only when it marks the update as required; the
                // original error is logged afterwards in every case.
                if (data.getAppDetails() != null && data.getAppDetails().isUpdateRequired()) {
                    HEAppUpdateActivity.launch(AppSettings.context);
                }
            }
        } catch (Exception e1) {
            Utilities.Log(e1);
        }
        Utilities.Log(e);
    }

    @Override
    public void onComplete() {
    }
}
