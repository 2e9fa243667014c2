/*
 * Builds a RegisterTokenRequestModel from the cached device id and FCM token, the OS release and
 * the app's versionName, and sends it through ApiManager on the io scheduler. registerDevice first
 * fetches and caches a token from Firebase when none is cached. Every request's result goes to
 * RegistrationObserver, which writes the matching failure flag and, on success only, the
 * notification setting.
 */
package app.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.api.ApiManager;
import app.helpers.AppUtils;
import app.util.AppSettings;

import com.cybenex.app.model.RegisterTokenRequestModel;
import com.cybenex.base.BaseModel;
import com.cybenex.util.Utilities;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Registers this device's push token with the hub (POST hub/user/register-device) after login,
 * on a new FCM token and when notifications are switched back on; unregisters it (DELETE
 * hub/user/device) when notifications are switched off. The outcome is kept in the preferences
 * "app_notification_registration_failed" / "app_notification_unregistration_failed", which
 * ActivityLifecycleTracker reads to retry, and in AppSettings.setNotificationEnabled.
 */
public final class PushRegistrar {

    private PushRegistrar() {
    }

    public static void register(Context context) {
        registerDevice(context);
    }

    /**
     * Uses the stored FCM token; without one, asks Firebase for it first.
     */
    public static void registerDevice(Context context) {
        // Only the application context is held by the async callbacks below, so a passed Activity
        // is not kept alive.
        final Context appContext = context.getApplicationContext();
        // A cached token skips Firebase; null and empty both count as missing.
        if (!TextUtils.isEmpty(AppSettings.deviceToken)) {
            register(appContext, buildTokenRequest(AppSettings.deviceToken));
            return;
        }
        try {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
                // Cached and saved before registering, so the next call takes the shortcut above.
                AppSettings.deviceToken = token;
                AppSettings.saveDeviceToken(appContext);
                register(appContext, buildTokenRequest(token));
            }).addOnFailureListener(error -> {
                AppSettings.saveBoolean(appContext, "app_notification_registration_failed", true);
                Utilities.Log(error);
            });
        } catch (Exception e) {
            // getToken can also throw synchronously; that case sets the same flag as the async
            // failure listener.
            AppSettings.saveBoolean(appContext, "app_notification_registration_failed", true);
            Utilities.Log(e);
        }
    }

    public static RegisterTokenRequestModel buildTokenRequest(String token) {
        RegisterTokenRequestModel requestModel = new RegisterTokenRequestModel();
        requestModel.setDeviceId(AppSettings.deviceId);
        requestModel.setDeviceType("android");
        requestModel.setRegistrationId(token);
        requestModel.setOsVersion(Build.VERSION.RELEASE);
        requestModel.setBuildVersion(getOriginator());
        return requestModel;
    }

    public static void register(Context context, RegisterTokenRequestModel requestModel) {
        // No observeOn is applied, so RegistrationObserver runs on whichever thread emits the
        // response.
        ApiManager.getInstance().registerFCMToken(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(new RegistrationObserver(context.getApplicationContext(), true));
    }

    /**
     * The app version that registers: sent as the build version of the device.
     */
    public static String getOriginator() {
        // Reads the static AppSettings.context; if it is null or the lookup fails, an empty string
        // is returned instead.
        try {
            Context context = AppSettings.context;
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * With a registration id the device is registered again; with none it is unregistered.
     */
    public static void updateDevice(Context context, String originator, String registrationId) {
        // A null or empty id goes to the unregister request below.
        if (!TextUtils.isEmpty(registrationId)) {
            register(context, buildTokenRequest(registrationId));
            return;
        }
        // Unregistering sends the cached token with the given originator in place of the
        // versionName, observed with register set to false.
        RegisterTokenRequestModel requestModel = buildTokenRequest(AppSettings.deviceToken);
        requestModel.setBuildVersion(originator);
        ApiManager.getInstance().updateFCMToken(requestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(new RegistrationObserver(context.getApplicationContext(), false));
    }

    /**
     * register selects which failure preference is written and whether success sets notifications
     * ON or OFF.
     */
    static final class RegistrationObserver implements Observer<BaseModel<Object>> {
        final Context context;
        final boolean register;

        RegistrationObserver(Context context, boolean register) {
            this.context = context;
            this.register = register;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(BaseModel<Object> model) {
            // A null or unsuccessful model is a failure; the flag is written on every response, so
            // a success clears an earlier failure.
            boolean ok = model != null && model.isSuccessful();
            AppSettings.saveBoolean(context, register ? "app_notification_registration_failed" : "app_notification_unregistration_failed", !ok);
            if (ok) {
                AppSettings.setNotificationEnabled(context, register ? AppUtils.NOTIFICATIONS_ON : AppUtils.NOTIFICATIONS_OFF);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Any error sets this direction's failure flag and leaves the notification setting
            // unchanged.
            AppSettings.saveBoolean(context, register ? "app_notification_registration_failed" : "app_notification_unregistration_failed", true);
            Utilities.Log(e);
        }

        @Override
        public void onComplete() {
        }
    }
}
