/*
 * Stateless static helpers grouped by concern, with no shared state. Logging goes through
 * android.util.Log with String.valueOf, so null tags and messages are logged as "null" rather than
 * throwing. The URL helpers all build on getFileUrlWithoutQuery, and getFileExtension feeds the
 * PDF check and the icon choice. Both showTodayWish overloads end in startWishScreen, which
 * bundles the wishes and starts the wish screen by class name.
 */
package com.cybenex.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.helpers.ApplicationHolder;
import app.helpers.WishesBundleCallable;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.utils.DensityUtils;
import app.utils.StatusBarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Static helpers shared by every screen: logging, names and initials, sizes in dp and pixels,
 * file URLs and extensions, dates, keyboard, toasts and a few app-wide launches.
 */
public final class Utilities {

    /**
     * Tag used by the Log helpers that take no tag of their own.
     */
    public static final String TAG = "Cybenex";

    /** Sent dates of chat messages, in UTC, as the server writes them. */
    public static final String UTC_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /** The wish screen, started by name so this class does not pull in the screen itself. */
    public static final String WISH_ACTIVITY = "com.cybenex.content.wish.ActivityWish";

    /** The dashboard screen, the only screen on which today's wishes pop up over an activity. */
    public static final String DASHBOARD_ACTIVITY = "com.cybenex.dashboard.activities.DashboardActivity";

    /**
     * Private constructor, so the class is never instantiated and holds only static members.
     */
    private Utilities() {
    }

    // ---------------------------------------------------------------------------------------
    // Logging
    // ---------------------------------------------------------------------------------------

    public static void Log(Throwable e) {
        // A null throwable logs nothing; a throwable with no message logs the text "null" followed
        // by its stack trace.
        if (e != null) {
            android.util.Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }

    /**
     * Logs at error level under TAG, whatever the message's severity.
     */
    public static void Log(String message) {
        android.util.Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        android.util.Log.e(String.valueOf(tag), String.valueOf(message));
    }

    public static void v(String tag, String message) {
        android.util.Log.v(String.valueOf(tag), String.valueOf(message));
    }

    public static void d(String tag, String message) {
        android.util.Log.d(String.valueOf(tag), String.valueOf(message));
    }

    public static void i(String tag, String message) {
        android.util.Log.i(String.valueOf(tag), String.valueOf(message));
    }

    public static void w(String tag, String message) {
        android.util.Log.w(String.valueOf(tag), String.valueOf(message));
    }

    /**
     * log and logValue both log at debug level and logError at error level; they only forward to d
     * and e.
     */
    public static void log(String tag, String message) {
        d(tag, message);
    }

    public static void logValue(String tag, String value) {
        d(tag, value);
    }

    public static void logError(String tag, String message) {
        e(tag, message);
    }

    // ---------------------------------------------------------------------------------------
    // Names and initials
    // ---------------------------------------------------------------------------------------

    /**
     * "First Last" with empty or null parts left out, e.g. ("Ann", "") gives "Ann".
     */
    public static String getUserName(String firstName, String lastName) {
        // Parts are trimmed before the emptiness checks, so ("  ", "Lee") gives "Lee" with no
        // leading space, and two empty parts give "".
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        if (first.isEmpty()) {
            return last;
        }
        if (last.isEmpty()) {
            return first;
        }
        return first + " " + last;
    }

    /**
     * The preferred name stands in for the first name when it is set.
     */
    public static String getUserName(String preferredName, String firstName, String lastName) {
        // TextUtils.isEmpty treats null and "" alike, but a preferred name of only spaces still
        // wins and then trims away, e.g. ("  ", "Ann", "Lee") gives "Lee".
        return getUserName(TextUtils.isEmpty(preferredName) ? firstName : preferredName, lastName);
    }

    /**
     * Upper-case initials shown in avatars: first letter of each name, e.g. ("ann", "lee") gives
     * "AL" and ("Sales", "") gives "S"; both empty give "".
     */
    public static String getName(String firstName, String lastName) {
        StringBuilder initials = new StringBuilder();
        // appendCodePoint keeps a letter outside the basic plane whole, where charAt would take
        // only half of a surrogate pair.
        if (firstName != null && !firstName.trim().isEmpty()) {
            initials.appendCodePoint(firstName.trim().codePointAt(0));
        }
        if (lastName != null && !lastName.trim().isEmpty()) {
            initials.appendCodePoint(lastName.trim().codePointAt(0));
        }
        // Upper-casing uses the device locale, so in a Turkish locale "i" becomes a dotted capital
        // İ.
        return initials.toString().toUpperCase(Locale.getDefault());
    }

    /**
     * "First L." : the first name and the initial of the last name.
     */
    public static String getNameWithLastInitials(String firstName, String lastName) {
        String first = firstName == null ? "" : firstName.trim();
        if (lastName == null || lastName.trim().isEmpty()) {
            return first;
        }
        // substring(0, 1) takes the first UTF-16 unit of the trimmed last name, e.g. ("Ann", "
        // lee") gives "Ann L."; with no first name only "L." remains.
        String initial = lastName.trim().substring(0, 1).toUpperCase(Locale.getDefault()) + ".";
        return first.isEmpty() ? initial : first + " " + initial;
    }

    /**
     * Avatar background colours keyed by upper-case initial letter, and "DEFAULT" for anything
     * else; the values are "#RRGGBB" strings for Color.parseColor.
     */
    public static HashMap<String, String> GetInitialsColorHashMap() {
        // Thirteen colours serve 26 letters, so the index wraps: A and N get the first colour, M
        // and Z the last.
        String[] colors = {"#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3",
                "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FBC02D"};
        HashMap<String, String> map = new HashMap<>();
        for (char c = 'A'; c <= 'Z'; c++) {
            map.put(String.valueOf(c), colors[(c - 'A') % colors.length]);
        }
        // Initials outside A to Z, such as digits or non-Latin letters, have no entry of their
        // own, so this key exists for them.
        map.put("DEFAULT", "#AFB2B1");
        return map;
    }

    /**
     * "5th Anniversary" from the year count and the localized word.
     */
    public static String getAnniversaryString(int years, String anniversary) {
        // e.g. (21, "Anniversary") gives "21st Anniversary" and (12, "Anniversary") gives "12th
        // Anniversary".
        return years + getOrdinalSuffix(years) + " " + anniversary;
    }

    public static String getOrdinalSuffix(int n) {
        // Tested before the last digit, because 11, 12 and 13 (and 111, 212 and so on) take "th"
        // although they end in 1, 2 or 3. Negative numbers give negative remainders in Java and so
        // always get "th".
        if (n % 100 >= 11 && n % 100 <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    // ---------------------------------------------------------------------------------------
    // Sizes
    // ---------------------------------------------------------------------------------------

    public static int dpToPx(int dp, Resources resources) {
        return DensityUtils.dpToPx(dp, resources);
    }

    public static float convertDpToPx(Context context, float dp) {
        // Returns the unrounded float, e.g. 6dp at density 2.0 gives 12.0; callers round or cast
        // as they need.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Width of the display in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the display in pixels. */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int GetDeviceWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /** Width of the screen in pixels, for views that have no context at hand. */
    public static int getScreenWidth() {
        // Resources.getSystem() is not tied to any context, so it ignores any per-app
        // configuration and reports the whole screen.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    // ---------------------------------------------------------------------------------------
    // URLs and files
    // ---------------------------------------------------------------------------------------

    /**
     * The URL with its query and fragment removed, e.g. "a/b/c.png?x=1" gives "a/b/c.png".
     */
    public static String getFileUrlWithoutQuery(String url) {
        // url must not be null, since trim() throws on it; getFileUrl and getFileUrlOnWebActivity
        // check for null before calling here.
        String result = url.trim();
        int fragment = result.indexOf('#');
        if (fragment >= 0) {
            result = result.substring(0, fragment);
        }
        int query = result.indexOf('?');
        if (query >= 0) {
            result = result.substring(0, query);
        }
        return result;
    }

    /**
     * The file URL form of a link: percent escapes decoded and the query removed, so its name and
     * extension can be read.
     */
    public static String getFileUrl(String url) {
        if (url == null) {
            return null;
        }
        // Decoding after stripping keeps an escaped %3F or %23 in a file name from being read as
        // the start of a query or fragment, e.g. "a%3Fb.pdf?x=1" gives "a?b.pdf".
        return Uri.decode(getFileUrlWithoutQuery(url));
    }

    /**
     * The link as the web screen opens it: trimmed, with the query removed but escapes kept.
     */
    public static String getFileUrlOnWebActivity(String url) {
        if (url == null) {
            return null;
        }
        return getFileUrlWithoutQuery(url);
    }

    /**
     * Extension of the file a path or URL names, without the dot and as written ("PDF" stays
     * "PDF"); "" when there is none.
     */
    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The query is stripped before the dot is searched for, so "doc.pdf?v=1.2" yields "pdf",
        // and only the last path segment is searched, so "v1.0/readme" yields "".
        String file = getFileUrlWithoutQuery(path);
        file = file.substring(file.lastIndexOf('/') + 1);
        int dot = file.lastIndexOf('.');
        // A name ending in a dot gives "", and a name such as ".env" gives "env".
        return dot >= 0 ? file.substring(dot + 1) : "";
    }

    /**
     * Extension by Android's URL rules (MimeTypeMap), falling back to the plain file name.
     */
    public static String getExtentionFromPath(String path) {
        // MimeTypeMap returns "" when the file name holds characters outside its accepted set,
        // such as spaces, and then the plain parse takes over, e.g. for "my file.pdf".
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (TextUtils.isEmpty(extension)) {
            extension = getFileExtension(path);
        }
        return extension == null ? "" : extension;
    }

    /** Whether the link names a PDF, which opens in the PDF viewer. */
    public static boolean checkToShowPdfViewer(String url) {
        // Case-insensitive, so "REPORT.PDF?dl=1" counts as a PDF.
        return "pdf".equalsIgnoreCase(getFileExtension(url));
    }

    /**
     * The name an attachment is shown and saved under: its label, or else the file name of the
     * URL.
     */
    public static String extractUrlForAttachment(String label, String url) {
        String name = label;
        if (TextUtils.isEmpty(name) || name.equals(url)) {
            String file = getFileUrl(url);
            name = file == null ? "" : file.substring(file.lastIndexOf('/') + 1);
        }
        e("AttachmentName", name);
        return name;
    }

    /** Whether the URL has an http or https scheme and a well formed web address. */
    public static boolean checkWellFormedURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only the scheme check is lower-cased; Patterns.WEB_URL is matched against the trimmed
        // original text.
        String lower = url.trim().toLowerCase(Locale.ENGLISH);
        return (lower.startsWith("http://") || lower.startsWith("https://"))
                && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    /** A URL found in typed text, with "http://" added when it has no scheme. */
    public static String GetUrlForPreview(String url) {
        String result = url == null ? "" : url.trim();
        if (!result.isEmpty() && !result.toLowerCase(Locale.ENGLISH).startsWith("http://")
                && !result.toLowerCase(Locale.ENGLISH).startsWith("https://")) {
            result = "http://" + result;
        }
        return result;
    }

    /** Icon of a document row by the extension of its path. */
    public static int getAttachmentIconByExtension(String path) {
        // getFileExtension returns "" rather than null, so these checks need no null test; unknown
        // or missing extensions get the generic document icon.
        String extension = getFileExtension(path);
        if (extension.equalsIgnoreCase("pdf")) {
            return DrawableIds.ic_pdf;
        }
        if (extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg")
                || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("gif")) {
            return DrawableIds.ic_image;
        }
        return DrawableIds.ic_doc;
    }

    // ---------------------------------------------------------------------------------------
    // Dates, ids, versions
    // ---------------------------------------------------------------------------------------

    /** The current instant in UTC, e.g. "2021-03-04T05:06:07.890Z". */
    public static String getDateInUTCFormat() {
        // SimpleDateFormat instances must not be shared across threads without locking, so one is
        // made per call; Locale.ENGLISH keeps the digits ASCII whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat(UTC_DATE_FORMAT, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** A local id for a chat message that is not yet acknowledged by the server. */
    public static String generateUniqueMessageID() {
        // A random UUID, 36 characters including hyphens.
        return UUID.randomUUID().toString();
    }

    /** A fresh id for one app-open session. */
    public static String createAppSession() {
        return UUID.randomUUID().toString();
    }

    /**
     * Compares dotted version names part by part as numbers: -1, 0 or 1 as version1 is lower,
     * equal or higher, e.g. ("2.10.0", "2.2.0") gives 1 and ("2.2", "2.2.0") gives 0. Parts that
     * are not numbers count as 0.
     */
    public static int compare(String version1, String version2) {
        // Null gives an empty array, so compare(null, "0.0") is 0 and compare(null, "1") is -1;
        // missing parts count as 0, which makes "2.2" equal to "2.2.0".
        String[] parts1 = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] parts2 = version2 == null ? new String[0] : version2.trim().split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int index = 0; index < length; index++) {
            int part1 = index < parts1.length ? parseVersionPart(parts1[index]) : 0;
            int part2 = index < parts2.length ? parseVersionPart(parts2[index]) : 0;
            if (part1 != part2) {
                return part1 < part2 ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseVersionPart(String part) {
        // Keeps the leading digits and drops everything from the first non-digit on, e.g. "3-beta"
        // gives 3 and "rc1" gives 0.
        String digits = part.replaceAll("[^0-9].*$", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            // A run of digits too long for an int throws NumberFormatException and is counted as
            // 0.
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------------------------------
    // App, language, screens
    // ---------------------------------------------------------------------------------------

    /**
     * The language the app runs in: the one the user picked ("LOCALE"), else the tenant's default
     * ("DEFAULT_LOCALE"), else the device language ("zh-CN" / "zh-TW" for Chinese).
     */
    public static String getLanguageCode(Context context) {
        // "LOCALE" falls back to "DEFAULT_LOCALE" and then to "", and the empty string sends
        // control on to the device locale.
        SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        String code = pref.getString("LOCALE", pref.getString("DEFAULT_LOCALE", ""));
        if (!TextUtils.isEmpty(code)) {
            return code;
        }
        Locale locale = Locale.getDefault();
        if ("zh".equalsIgnoreCase(locale.getLanguage())) {
            String country = locale.getCountry();
            // Traditional-script locales such as zh_TW, zh_HK or zh-Hant map to "zh-TW"; every
            // other Chinese locale, e.g. zh_CN or zh_SG, maps to "zh-CN".
            return ("TW".equalsIgnoreCase(country) || "HK".equalsIgnoreCase(country)
                    || "Hant".equalsIgnoreCase(locale.getScript())) ? "zh-TW" : "zh-CN";
        }
        // Returns only the language without a region, e.g. "en" for en_US.
        return locale.getLanguage();
    }

    public static String getApplicationName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        int labelId = info.labelRes;
        // labelRes 0 means the label is a literal held in nonLocalizedLabel; if that is unset as
        // well, String.valueOf gives "null".
        return labelId == 0 ? String.valueOf(info.nonLocalizedLabel) : context.getString(labelId);
    }

    public static String getAppName(Context context) {
        return getApplicationName(context);
    }

    /** Small icon of notifications: the white silhouette from Lollipop on, else the app icon. */
    public static int getNotificationIcon(Context context) {
        // From Lollipop on, the system draws a notification's small icon as an alpha mask, so a
        // full-colour app icon would show as a solid shape.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? DrawableIds.ic_notification_icon : context.getApplicationInfo().icon;
    }

    /** Whether a process of this app is in the foreground. */
    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process whose name equals the package name counts, so the app's main process
            // is checked and a separately named process such as ":remote" is not.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void hideSoftKeyboard(Context context) {
        // Only an Activity can have its keyboard hidden here; any other context is ignored
        // silently.
        if (context instanceof Activity) {
            DensityUtils.hideKeyboard((Activity) context);
        }
    }

    public static void showDownloadToast(Context context) {
        // A null context shows nothing.
        if (context != null) {
            Toast.makeText(context, context.getString(StringResources.downloading_in_progress), Toast.LENGTH_SHORT).show();
        }
    }

    /** Colours the status bar with the app's dark primary colour. */
    public static void setUpStatusBarColor(Activity activity) {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, ColorResources.colorPrimaryDark));
    }

    /** Web views can be inspected from a desktop browser in debuggable builds. */
    public static void enableWebViewDebugging(WebView webView) {
        // setWebContentsDebuggingEnabled applies to the whole process, so enabling it through one
        // web view enables it for all of them; a null view or a non-debuggable build leaves it
        // unchanged.
        if (webView != null && (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /** Opens the store page of a package, in the Play Store app or else in the browser. */
    public static void launchPlayStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // If no app can open the web link either, this second startActivity throws and the
            // exception reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Shows today's birthday and anniversary wishes on the wish screen, started from the
     * application context.
     */
    public static void showTodayWish(ArrayList<? extends Parcelable> wishes) {
        try {
            // The application context is not an Activity, so startWishScreen adds
            // FLAG_ACTIVITY_NEW_TASK; any exception, including one from building the bundle, is
            // logged and dropped.
            startWishScreen(ApplicationHolder.getApplication(), wishes);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Shows today's wishes over the given activity, only while it is the dashboard and still
     * showing.
     */
    public static void showTodayWish(Activity activity, ArrayList<? extends Parcelable> wishes) {
        try {
            // The exact class name is compared rather than using instanceof, so a subclass of the
            // dashboard does not qualify.
            if (activity != null && !activity.isFinishing()
                    && DASHBOARD_ACTIVITY.equals(activity.getClass().getName())) {
                startWishScreen(activity, wishes);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    private static void startWishScreen(Context context, ArrayList<? extends Parcelable> wishes) throws Exception {
        // A null or empty list starts nothing.
        if (wishes == null || wishes.isEmpty()) {
            return;
        }
        // The wishes are copied into a new ArrayList before bundling, so later changes to the
        // caller's list do not reach the bundle; call() may throw, hence the throws clause.
        Bundle args = new WishesBundleCallable(new ArrayList<>(wishes)).call();
        // Setting the class by name means that if it is missing, startActivity throws
        // ActivityNotFoundException, which both callers catch and log.
        Intent intent = new Intent().setClassName(context, WISH_ACTIVITY).putExtras(args);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
