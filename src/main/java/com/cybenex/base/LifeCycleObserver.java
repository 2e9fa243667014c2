/*
 * Reacts to the app moving between foreground and background through ON_START and ON_STOP. Going
 * to the background drops the ApplicationHolder reference and disconnects the chat socket. Once
 * per exit, it also saves session data and a feed timestamp. Coming to the foreground restores the
 * holder, runs a version check and may signal foregroundSubject. If an exit was recorded, it
 * reconnects chat, saves a new session and reports an app-open activity. The persisted user-exit
 * flag links the two handlers, so each background and foreground cycle saves and reports once.
 */
package com.cybenex.base;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.resources2.HubAppHelper;
import app.api.ApiManager;
import app.base.ui.ActivityTrackerObserver;
import app.chat.handlers.ChatManager;
import app.chat.handlers.ChatListManager;
import app.helpers.ApplicationHolder;
import app.helpers.RelativeDateFormatter;
import app.chat.socket.ChatEventListener;
import app.util.AppSettings;

import com.cybenex.appactivitytrackor.models.request.ActivityTrackerRequest;
import com.cybenex.util.Utilities;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class LifeCycleObserver implements LifecycleObserver {


    public Application application;
    /**
     * Static, so subscribers anywhere receive true when a logged-in user returns with live
     * enabled; a PublishSubject replays nothing to late subscribers.
     */
    public static PublishSubject<Boolean> foregroundSubject = PublishSubject.create();

    public LifeCycleObserver(Application application) {
        this.application = application;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void AppInBackGround() {
        try {
            ApplicationHolder.initialize(null);
            Utilities.e("SampleLifecycle", "AppInBackGround");
            ChatEventListener.getInstance(application).disconnectSocket();
            // Checking the exit flag stops a second ON_STOP without an ON_START in between from
            // overwriting the saved session and duration.
            if (AppSettings.isUserLoggedIn && !AppSettings.isUserExit(application)) {
                AppSettings.setUserExit(application, true);
                Utilities.e("SampleLifecycle", "AppExit");
                AppSettings.savePreviousSession(application);
                AppSettings.saveSessionDuration(application);
                AppSettings.saveLong(application, "feedupdatetimeinmilliseconds", System.currentTimeMillis());
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void AppInForeGround() {
        try {
            ApplicationHolder.initialize(application);
            Utilities.e("SampleLifecycle", "AppInForeGround");
            checkAppVersion();
            AppSettings.isFirstRun = true;
            if (AppSettings.isUserLoggedIn && HubAppHelper.isLiveEnabled(application)) {
                AppSettings.isFirstRun = false;
                foregroundSubject.onNext(true);
            }
            // True only after AppInBackGround recorded an exit, so the reconnect, session save and
            // app-open report run once per return rather than on every start.
            if (AppSettings.isUserLoggedIn && AppSettings.isUserExit(application)) {
                ChatEventListener.reset();
                ChatEventListener.getInstance(application).connect();
                AppSettings.setUserExit(application, false);
                AppSettings.saveAppSession(application);
                AppSettings.saveAppOpenTime(application);
                AppSettings.languageCode = AppSettings.getAppOpenSession(application);
                Utilities.e("SampleLifecycle", "AppOpen");
                // Builds a single app-open record with the stored session duration, the current
                // timestamp, a session id from getLanguageCode, and the previous session id saved
                // at exit.
                ActivityTrackerRequest activityTrackerRequest = new ActivityTrackerRequest();
                activityTrackerRequest.setDuration(AppSettings.getSessionDuration(application));
                activityTrackerRequest.setActivityType("app-open");
                activityTrackerRequest.setActivityTime(RelativeDateFormatter.getCurrentTimestamp());
                activityTrackerRequest.setSessionId(AppSettings.getLanguageCode());
                activityTrackerRequest.setAppExitSessionId(AppSettings.getPreviousSession(application));
                ArrayList<ActivityTrackerRequest> activityTrackerRequests = new ArrayList<>();
                activityTrackerRequests.add(activityTrackerRequest);
                // Runs on an io thread and delivers on the main thread. An unsuccessful response
                // becomes an exception carrying its error message. Any error is logged and
                // replaced by an empty list, so the observer still gets a value.
                ApiManager.getInstance().trackActivities(activityTrackerRequests)
                        .map(baseModel -> {
                            if (baseModel.isSuccessful()) {
                                return baseModel.getData();
                            } else {
                                throw new Exception(baseModel.getErrorMessage());
                            }

                        }).onErrorReturn(throwable -> {
                    Utilities.Log(throwable);
                    return new ArrayList<>();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ActivityTrackerObserver(this));

                HubAppHelper.scheduleRefresh(application);
            }

        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Clears both chat stores when no version is saved yet or Utilities.compare returns -1 against
     * 2.1.0. It then saves the installed versionName, so the clear does not repeat on later
     * starts.
     */
    public final void checkAppVersion() {

        try {
            String version = AppSettings.readString(application, "current_app_version");
            if (TextUtils.isEmpty(version) || Utilities.compare(version, "2.1.0") == -1) {
                Utilities.e("versionBasedProvisions", "Database cleared");
                ChatListManager.getInstance().clearMessages(application);
                ChatManager.getInstance().clearAllMessages(application);
            }
            String versionName = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0).versionName;
            AppSettings.saveString(application, "current_app_version", versionName);

        } catch (Exception e) {
            Utilities.Log(e);
        }

    }

}
