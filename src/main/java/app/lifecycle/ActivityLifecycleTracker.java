/*
 * Application-wide activity callbacks that keep shared state in AppSettings and the application
 * object in step with whichever activity is active. On create it records the time zone, resolves
 * the stored locale and caches version info. On pause it restarts the application timer and stores
 * the current notification permission. On resume it may show a time-of-day greeting when the timer
 * flag is set and enough time has passed, then cancels the timer. On the first resume while
 * isDebugMode is false, it also reconciles notification registration. Counters track started,
 * stopped and live activities.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import app.resources2.HubAppHelper;
import app.helpers.AppUtils;
import app.helpers.CalendarHelper;
import app.push.PushRegistrar;
import app.theme.ThemeUtils;
import app.util.AppSettings;

import com.cybenex.app.HubengageGenericApplication;
import com.cybenex.app.activities.GreetingActivity;
import com.cybenex.base.HENetworkApp;
import com.cybenex.util.Utilities;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class handles the lifecycle events of the application.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The last activity that delivered any callback; every callback overwrites it.
     */
    public Activity activity;

    public TimeZone timeZone;

    public String timeZoneId;

    /**
     * Count of onActivityStarted calls. Set against stopCount, it tells whether some activity is
     * in the foreground.
     */
    public int started;

    /**
     * Count of onActivityStopped calls; it is never reset.
     */
    public int stopCount;

    public void onActivityPaused(Activity activity) {
        this.activity = activity;
        // The cast assumes the application object is the app's own application class; any other
        // class would throw ClassCastException here.
        HubengageGenericApplication appRestarter = ((HubengageGenericApplication)activity.getApplication());
        appRestarter.restartTimer(activity);
        refreshLanguage(activity);
    }


    /**
     * For a logged-in user, and only while isGreetingShown is false, stores whether system
     * notifications are currently allowed. checkNotificationState later compares this stored value
     * with the live setting to detect a change.
     */
    public final void refreshLanguage(Activity activity) {
        if(AppSettings.isUserLoggedIn)
        {
            if(!AppSettings.isGreetingShown)
            {
                int notificationEnabled = AppUtils.NOTIFICATIONS_ON;
                if(!AppUtils.areNotificationsEnabled(activity))
                {
                    notificationEnabled = AppUtils.NOTIFICATIONS_OFF;
                }

                AppSettings.setNotificationEnabled(activity, notificationEnabled);
            }
        }
    }

    public void onActivityStopped(Activity activity) {
        this.activity = activity;
        stopCount++;
    }

    /**
     * Runs for a logged-in user while the app is marked open. It compares the stored notification
     * state with the live system setting. For example, stored OFF and live ON registers the device
     * for push, while stored ON and live OFF updates the device with no registration id. With no
     * change, an earlier failed registration or unregistration is retried when the system setting
     * still matches it.
     */
    public final void checkNotificationState(Activity activity) {
        if(AppSettings.isUserLoggedIn)
        {
            if(AppSettings.isAppOpen(activity))
            {
                if (!AppSettings.isAppOpenDefaultFalse(activity))
                {

                    int notificationEnabled = AppUtils.NOTIFICATIONS_ON;
                    if (!AppUtils.areNotificationsEnabled(activity))
                    {
                        notificationEnabled = AppUtils.NOTIFICATIONS_OFF;
                    }

                    if (AppSettings.getNotificationEnabled(activity) != notificationEnabled)
                    {
                        if (notificationEnabled == AppUtils.NOTIFICATIONS_ON)
                        {
                            PushRegistrar.registerDevice(activity);
                        }
                        else if (AppSettings.getNotificationEnabled(activity) != notificationEnabled && notificationEnabled == AppUtils.NOTIFICATIONS_OFF)
                        {
                            startNotificationService(activity);
                        }
                    }
                    else if (AppSettings.readBoolean(activity, "app_notification_registration_failed"))
                    {
                        if (NotificationManagerCompat.from(activity).areNotificationsEnabled())
                        {
                            PushRegistrar.registerDevice(activity);
                        }
                    }
                    else if (AppSettings.readBoolean(activity, "app_notification_unregistration_failed"))
                    {
                        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled())
                        {
                            startNotificationService(activity);
                        }
                    }
                }
            }
        }

        if(AppSettings.isUserLoggedIn)
        {
            if(AppSettings.isAppOpen(activity))
            {
                AppSettings.isAppOpenDefaultFalse(activity);
            }
        }
    }

    /**
     * Picks a greeting from the hour of day. Hours 5 to 11 are morning, 12 to 16 afternoon, 17 and
     * 18 evening, and all others (19 to 4) hello. Each greeting opens the screen only while its
     * flag is unset and then sets it. For example, at 14:30 the hour is 14, so the afternoon flag
     * is checked.
     */
    public final void showTimeGreeting(Activity activity) {

        CalendarHelper.checkDailyGreetings(activity);

        Calendar calendar = Calendar.getInstance();
        timeZone = calendar.getTimeZone();
        timeZoneId = timeZone.getID();

        // Refreshes the shared time zone id on every greeting check, so a zone change while
        // running is picked up.
        AppSettings.timeZoneId = timeZoneId;

        int partOfDay;

        partOfDay = calendar.get(Calendar.HOUR_OF_DAY);

        if (partOfDay >= 5 && partOfDay < 12) {
            //Good Morning

            if(!AppSettings.readBoolean(activity, "greetings_good_morning"))
            {
                openGreetingScreen(activity, true);

                AppSettings.saveBoolean(activity, "greetings_good_morning", true);
            }

        } else if (partOfDay >= 12 && partOfDay < 17) {
            //Good Afternoon

            if(!AppSettings.readBoolean(activity, "greetings_good_afternoon"))
            {
                openGreetingScreen(activity, true);

                AppSettings.saveBoolean(activity, "greetings_good_afternoon", true);
            }

        } else if (partOfDay >= 17 && partOfDay < 19) {
            //Good Evening

            if(!AppSettings.readBoolean(activity, "greetings_good_evening"))
            {
                openGreetingScreen(activity, true);

                AppSettings.saveBoolean(activity, "greetings_good_evening", true);
            }

        } else {

            if(!AppSettings.readBoolean(activity, "greetings_hello"))
            {
                openGreetingScreen(activity, true);

                AppSettings.saveBoolean(activity, "greetings_hello", true);
            }
        }
    }

    /**
     * Due when more than 120 seconds separate now from the stored greeting time. The difference is
     * absolute, so a stored time in the future counts too. For example, stored 1000 and now 1121
     * gives 121, which is true; now 1120 gives 120, which is false.
     */
    public final boolean isGreetingDue(Activity activity) {

        long defaultTimestamp = AppSettings.getGreetingsScreenTime(activity);

        long currentStamp = System.currentTimeMillis() / 1000;

        long timeBetweenGreetings = Math.abs(currentStamp - defaultTimestamp);

        if(timeBetweenGreetings > 120)
        {
            return true;

        } else {

            return false;
        }
    }

    /**
     * Updates the device with the current originator and a null registration id. It is called when
     * notifications have turned off or an unregistration must be retried.
     */
    public final void startNotificationService(Context context)
    {
        String originator = PushRegistrar.getOriginator();
        String registrationId = null;

        PushRegistrar.updateDevice(context, originator, registrationId);
    }

    /**
     * Starts GreetingActivity with the show flag as extra_show_greeting_text; every caller here
     * passes true.
     */
    public final void openGreetingScreen(Activity activity, boolean show)
    {
        Intent newIntent = new Intent(activity, GreetingActivity.class);
        newIntent.putExtra("extra_show_greeting_text", show);
        activity.startActivity(newIntent);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;

        // Shared count of live activities, raised on every create and lowered on destroy.
        HENetworkApp.instanceCount++;

        timeZone = Calendar.getInstance().getTimeZone();
        timeZoneId = timeZone.getID();

        AppSettings.timeZoneId = timeZoneId;

        try
        {
            String storedLocale = AppSettings.getLocale(activity);
            final Locale defaultLocale = Locale.getDefault();
            Locale newLocale = defaultLocale;

            // Maps the stored code to a locale, ignoring case: zh-CN or zh gives zh_CN, zh-TW
            // gives zh_TW, and any other non-empty code becomes a language-only Locale. Empty or
            // null keeps the device default.
            if (!TextUtils.isEmpty(storedLocale))
            {
                if (!storedLocale.equalsIgnoreCase("zh-CN") && !storedLocale.equalsIgnoreCase("zh"))
                {
                    if (storedLocale.equalsIgnoreCase("zh-TW"))
                    {
                        newLocale = new Locale("zh", "TW");
                    }
                    else
                    {
                        newLocale = new Locale(storedLocale);
                    }
                }
                else
                {
                    newLocale = new Locale("zh", "CN");
                }
            }
            AppSettings.currentLocale = newLocale;
        }
        catch (final Exception e)
        {
            Utilities.Log(e);
        }

        ThemeUtils.initDeviceId(activity);

        // True when more starts than stops have been counted; it is only logged.
        boolean isVisible = this.started > this.stopCount;
        Utilities.w("test", "application is visible: " + isVisible);

        cacheAppInfo(activity);
    }

    /**
     * Copies the stored app-open session value, the package versionName and the versionCode into
     * static AppSettings fields. If the package lookup throws, the exception is printed and
     * languageCode keeps its new value while the version fields keep their old ones.
     */
    public static void cacheAppInfo(Activity activity)
    {
        try
        {
            AppSettings.languageCode = AppSettings.getAppOpenSession(activity);
            AppSettings.lastAppVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            AppSettings.refreshCount = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void onActivityDestroyed(Activity activity) {
        this.activity = activity;
        // The guard keeps the shared count from going below zero if a destroy arrives without a
        // matching create.
        if (HENetworkApp.instanceCount > 0)
            HENetworkApp.instanceCount--;
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        this.activity = activity;
    }

    public void onActivityStarted(Activity activity) {
        this.activity = activity;
        started++;
    }

    public void onActivityResumed(Activity activity) {
        this.activity = activity;

        HubengageGenericApplication appRestarter = ((HubengageGenericApplication)activity.getApplication());

        // A greeting is considered only when the timer flag is set, the user is logged in and
        // offline mode is off. Otherwise offline mode is turned off, so a later resume can
        // qualify.
        if(appRestarter.timerActive && AppSettings.isUserLoggedIn && !AppSettings.isOfflineMode)
        {
            if(isGreetingDue(activity))
            {
                showTimeGreeting(activity);
            }

        } else {

            if(AppSettings.isOfflineMode)
            {
                AppSettings.isOfflineMode = false;
            }
        }

        // Cancelled only after timerActive has been read above, on every resume whether or not a
        // greeting was shown.
        appRestarter.cancelTimer();

        // isDebugMode works as a once-only guard here. The first resume that finds it false sets
        // it true and runs this block; later resumes skip it until something sets it back to
        // false.
        if(!AppSettings.isDebugMode)
        {
            AppSettings.isDebugMode = true;
            if(AppSettings.isUserLoggedIn)
            {
                if(AppSettings.isGreetingShown)
                {
                    AppSettings.isGreetingShown = false;
                }

                checkNotificationState(activity);

            } else {

                // Logged-out users skip the notification check and instead get a refresh
                // scheduled.
                HubAppHelper.scheduleRefresh(activity);
            }
        }
    }
}
