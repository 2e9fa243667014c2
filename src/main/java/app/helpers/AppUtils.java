/*
 * Static helpers shared by the screens. They cover locale switching, the recorded version code in
 * the VERSION_PREFS file, intents that start activities by class-name string, dialogs and toasts
 * guarded against finishing activities, and HTTP error text. They also handle network and file
 * checks, home feed sorts and quick-launch menus parsed from JSON read through AppSettings, and
 * survey result formatting. messageHistoryMap and alertBuilder are public statics that callers
 * read and write directly. Activities are named only as strings, so the compiler does not check
 * that those classes exist.
 */
package app.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.pm.PackageInfoCompat;

import com.cybenex.app.views.ActionLayoutNew;
import com.cybenex.base.ShareIntentData;
import com.cybenex.content.new_models.Content;
import com.cybenex.content.new_models.ContentPermission;
import com.cybenex.dashboard.newmodels.Sort;
import com.cybenex.dashboard.newmodels.appstylemodels.AppStyle;
import com.cybenex.dashboard.newmodels.appstylemodels.SortLabelModel;
import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;
import com.cybenex.dashboard.newmodels.apppermissionmodels.HomeScreenSortingPermissions;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.interactions.NewInteraction.models.AnswerModel;
import com.cybenex.interactions.NewInteraction.models.QuestionModel;
import com.cybenex.location.new_models.Location;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedPermissions;
import com.cybenex.util.Utilities;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.menu.MenuCallback;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.util.AppSettings;
import app.utils.DensityUtils;
import retrofit2.HttpException;
import survey.profile.LoadingDialog;

/**
 * App-wide helpers of the screens: language, dialogs and toasts, keyboard and network checks, the
 * app version record, and the launches of the dashboard, the comments-and-likes screens and the
 * user profile. Screens are started by class name, so this class does not pull them in.
 */
public final class AppUtils {

    /**
     * Passed to Intent.setClassName(Context, String), which pairs them with the context's own
     * package name, so they must name activities of this app's package.
     */
    public static final String DASHBOARD_ACTIVITY = "com.cybenex.dashboard.activities.DashboardActivity";
    public static final String APP_CONTENT_ACTIVITY = "com.cybenex.dashboard.activities.AppContentActivity";
    public static final String COMMENTS_AND_LIKES_ACTIVITY = "com.cybenex.content.activities.CommentsAndLikesActivity";
    public static final String RECOGNITION_COMMENTS_ACTIVITY = "com.cybenex.dashboard.activities.RecognitionCommentsAndLikesActivity";

    /** Values of the stored notification state: notifications on, and off. */
    public static final int NOTIFICATIONS_ON = 1;
    public static final int NOTIFICATIONS_OFF = 0;

    /** Ids of the home feed sorts, as the feed API takes them. */
    public static final int SORT_RECENT = 1;
    public static final int SORT_RELEVANCE = 2;
    public static final int SORT_TRENDING = 3;

    /** Preferences file that clearAllPrefs keeps, and the key of the recorded version code. */
    public static final String VERSION_PREFS = "HubEngage";
    public static final String VERSION_CODE_KEY = "app_version_code";

    /** Notification texts of each chat room, by room id, shown as one grouped notification. */
    public static final HashMap<String, ArrayList<String>> messageHistoryMap = new HashMap<>();

    /** The alert on screen that must not be shown twice (session expired), or null. */
    public static AlertDialog.Builder alertBuilder;

    /**
     * Button callbacks of the dialogs. Note the listeners' mapping: the positive button reports
     * onCancel and the negative button onConfirm.
     */
    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    /** Screens that receive the callbacks of their own dialogs. */
    public interface DialogActionListener extends DialogCallback {
    }

    private AppUtils() {
    }

    /**
     * Stores the builder in the shared static, replacing any earlier one; null is accepted as
     * well.
     */
    public static void setAlertBuilder(AlertDialog.Builder builder) {
        alertBuilder = builder;
    }

    // ---------------------------------------------------------------------------------------
    // Language
    // ---------------------------------------------------------------------------------------

    /**
     * Switches the resources of the context (and of the application) and the default locale to
     * the language code, e.g. "fr" or "zh-TW"; an empty code leaves the language as it is.
     */
    public static void setAppLanguage(Context context, String languageCode) {
        // A null context or empty code returns before any global state changes, so
        // DensityUtils.language, the default locale and AppSettings.currentLocale stay as they
        // were.
        if (context == null || TextUtils.isEmpty(languageCode)) {
            return;
        }
        DensityUtils.language = languageCode;
        DensityUtils.setAppLocale(context);
        // Read after setAppLocale, so currentLocale records whatever default locale that call left
        // in place.
        AppSettings.currentLocale = Locale.getDefault();
        // The application context gets its own update so texts resolved through it follow the new
        // language too. The identity check skips a second call when the context passed in already
        // is the application context.
        if (context.getApplicationContext() != null && context.getApplicationContext() != context) {
            DensityUtils.setAppLocale(context.getApplicationContext());
        }
    }

    /** Applies the stored setting (the language) before texts are read. */
    public static void applySetting(Context context, String languageCode) {
        setAppLanguage(context, languageCode);
    }

    /**
     * Whether distances are shown in kilometres: everywhere except the countries that use miles
     * (United States, United Kingdom, Liberia, Myanmar).
     */
    public static boolean isNonRestrictedLocale() {
        // Only the country part of the default locale matters, compared case-insensitively. A
        // French-language locale set to the US country therefore reports miles.
        String country = Locale.getDefault().getCountry();
        return !("US".equalsIgnoreCase(country) || "GB".equalsIgnoreCase(country)
                || "LR".equalsIgnoreCase(country) || "MM".equalsIgnoreCase(country));
    }

    // ---------------------------------------------------------------------------------------
    // App version and migration
    // ---------------------------------------------------------------------------------------

    public static long getCurrentVersionCode(Context context) {
        try {
            // PackageInfoCompat gives the long version code on every API level. Any failure, such
            // as an unknown package, yields 0, which callers then compare like a real code.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return PackageInfoCompat.getLongVersionCode(info);
        } catch (Exception e) {
            Utilities.Log(e);
            return 0;
        }
    }

    /** Whether the installed version differs from the one recorded at the last start. */
    public static boolean isAppVersionChanged(Context context) {
        SharedPreferences pref = context.getSharedPreferences(VERSION_PREFS, Context.MODE_PRIVATE);
        // The -1 default makes a device with no recorded code always report a change. A failed
        // lookup (0) also reports a change whenever a real code was recorded.
        return pref.getLong(VERSION_CODE_KEY, -1L) != getCurrentVersionCode(context);
    }

    /** Whether the legacy app left its company key, which the migration screen exchanges. */
    public static boolean hasMigrationCode(Context context) {
        return !TextUtils.isEmpty(AppSettings.getHubKey(context));
    }

    /** Records the installed version code, in a file that clearAllPrefs keeps. */
    public static void setVersionCode(Context context) {
        // commit() writes synchronously, so the code is stored before this method returns.
        context.getSharedPreferences(VERSION_PREFS, Context.MODE_PRIVATE).edit()
                .putLong(VERSION_CODE_KEY, getCurrentVersionCode(context)).commit();
    }

    public static void saveVersionCode(Context context) {
        setVersionCode(context);
    }

    // ---------------------------------------------------------------------------------------
    // Screens
    // ---------------------------------------------------------------------------------------

    public static String getDashboardClassName(Context context) {
        // The context is ignored; every caller gets the same fixed class name.
        return DASHBOARD_ACTIVITY;
    }

    /**
     * Opens the dashboard over the activities above it; restart=true starts a fresh task, as after
     * a language change.
     */
    public static void openDashboard(Context context, boolean restart) {
        Intent intent = new Intent().setClassName(context, getDashboardClassName(context));
        // NEW_TASK with CLEAR_TASK wipes the whole task so the dashboard starts fresh. Otherwise
        // CLEAR_TOP with SINGLE_TOP finishes the activities above a running dashboard and delivers
        // the intent to it through onNewIntent instead of recreating it.
        if (restart) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Android requires NEW_TASK to start an activity from a non-Activity context; the
            // restart branch already sets it.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        context.startActivity(intent);
    }

    /** Opens the dashboard after sign-in, with the content shared into the app if any. */
    public static void openDashboardWithShare(Activity activity, ShareIntentData shareIntentData, boolean isFirstLogin) {
        startDashboard(activity, shareIntentData, isFirstLogin, true);
    }

    /** Opens the dashboard of a signed-in user at launch, with the content shared into the app. */
    public static void openCommentsAndLikes(Activity activity, boolean isFirstLogin, ShareIntentData shareIntentData) {
        startDashboard(activity, shareIntentData, isFirstLogin, false);
    }

    /**
     * is_from_login separates the two entry points: true from openDashboardWithShare, false from
     * the launch overload. A null share adds no extra_param_result_key at all. Only CLEAR_TOP is
     * set, without the SINGLE_TOP used by openDashboard.
     */
    private static void startDashboard(Activity activity, ShareIntentData shareIntentData, boolean isFirstLogin, boolean fromLogin) {
        Intent intent = new Intent().setClassName(activity, getDashboardClassName(activity));
        intent.putExtra("is_first_login", isFirstLogin);
        intent.putExtra("is_from_login", fromLogin);
        if (shareIntentData != null) {
            intent.putExtra("extra_param_result_key", shareIntentData);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /** Opens the comments (isForComment) or the likes of a content item. */
    public static void openCommentsAndLikes(Activity activity, boolean isForComment, Content content) {
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_content", content);
            // content.getId() runs before any null check, so a null content throws here and the
            // catch logs it without opening anything.
            bundle.putInt("extra_id", content.getId());
            bundle.putBoolean("extra_is_for_comment", isForComment);
            // Missing permissions give false; canComment and canViewComments apply the same rule
            // to their flags.
            bundle.putBoolean("extra_can_like", content.getPermissions() != null && content.getPermissions().getCanLike());
            bundle.putBoolean("extra_is_liked", content.isLiked());
            bundle.putBoolean("extra_can_comment", canComment(content));
            bundle.putBoolean("extra_can_view_comment", canViewComments(content));
            bundle.putString("extra_from", "CONTENT");
            bundle.putString("extra_label", content.getTitle());
            bundle.putInt("CONTENT_TYPE", content.getType());
            startScreen(activity, COMMENTS_AND_LIKES_ACTIVITY, bundle);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /** Opens the comments (isForComment) or the likes of a social post. */
    public static void openCommentsAndLikes(Activity activity, boolean isForComment, SocialFeedDataModel model) {
        try {
            SocialFeedPermissions permissions = model.getPermissions();
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_social_feed", model);
            bundle.putInt("extra_id", model.getId());
            bundle.putBoolean("extra_is_for_comment", isForComment);
            bundle.putBoolean("extra_can_like", permissions != null && permissions.isLikeAllowed());
            bundle.putBoolean("extra_is_liked", model.isLiked());
            bundle.putString("extra_from", "FEED");
            // With null permissions extra_can_like is false, but the two comment flags are not put
            // at all, so the receiving screen sees its own getBoolean defaults for them rather
            // than an explicit false.
            if (permissions != null) {
                bundle.putBoolean("extra_can_comment", permissions.isCommentAllowed());
                bundle.putBoolean("extra_can_view_comment", permissions.isCommentViewAllowed());
            }
            // The label is the post's raw text, where the content overloads use the title.
            bundle.putString("extra_label", model.getRawText());
            startScreen(activity, COMMENTS_AND_LIKES_ACTIVITY, bundle);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /** Opens the comments (isForComment) or the likes of a recognition or milestone. */
    public static void openRecognitionComments(Activity activity, boolean isForComment, Content content) {
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_content", content);
            bundle.putInt("extra_id", content.getId());
            bundle.putBoolean("extra_is_for_comment", isForComment);
            bundle.putBoolean("extra_can_comment", canComment(content));
            bundle.putBoolean("extra_can_like", content.getPermissions() != null && content.getPermissions().getCanLike());
            bundle.putBoolean("extra_can_view_comment", canViewComments(content));
            bundle.putBoolean("extra_is_liked", content.isLiked());
            bundle.putString("extra_from", "CONTENT");
            bundle.putString("extra_label", content.getTitle());
            // Only the first recognised user is passed to the screen; any others are left out.
            if (content.getRecognizedUsers() != null && !content.getRecognizedUsers().isEmpty()) {
                bundle.putParcelable("extra_user", content.getRecognizedUsers().get(0));
            }
            if (!TextUtils.isEmpty(content.getRecognizedDate())) {
                bundle.putString("extra_recognized_date", content.getRecognizedDate());
            }
            bundle.putInt("CONTENT_TYPE", content.getType());
            startScreen(activity, RECOGNITION_COMMENTS_ACTIVITY, bundle);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public static boolean canComment(Content content) {
        // A null content or missing permissions both give false, so callers need no null checks.
        ContentPermission permissions = content == null ? null : content.getPermissions();
        return permissions != null && permissions.getCanComment();
    }

    public static boolean canViewComments(Content content) {
        ContentPermission permissions = content == null ? null : content.getPermissions();
        return permissions != null && permissions.getCanViewComment();
    }

    /**
     * Opens the profile of a user; the message button shows when showMessageButton is set.
     * imageUrl travels along for the screen's header.
     */
    public static void openUserProfile(Context context, int userId, String imageUrl, boolean showMessageButton) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("extra_user_id", userId);
            bundle.putBoolean("EXTRA_IS_SHOW_MESSAGE_BUTTON", showMessageButton);
            // openUserDetails passes an empty URL, which leaves extra_image_url out of the bundle
            // entirely.
            if (!TextUtils.isEmpty(imageUrl)) {
                bundle.putString("extra_image_url", imageUrl);
            }
            Intent intent = new Intent().setClassName(context, APP_CONTENT_ACTIVITY);
            // screenType resolves the enum constant by name through reflection. A missing class or
            // constant throws, and the catch below logs it, so no screen opens.
            intent.putExtra("type_to_open_screen", screenType("USER_DETAILS"));
            intent.putExtras(bundle);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public static void openUserDetails(Context context, int userId, boolean showMessageButton) {
        openUserProfile(context, userId, "", showMessageButton);
    }

    /** A tapped mention: opens the profile of the mentioned user. */
    public static void showActionDialog(Context context, int userId, String imageUrl, boolean showMessageButton) {
        openUserProfile(context, userId, imageUrl, showMessageButton);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Serializable screenType(String name) throws ClassNotFoundException {
        // A nested class must be named Outer$Inner for Class.forName. The raw Class lets
        // Enum.valueOf compile without naming the enum type, hence the suppressed warnings.
        Class type = Class.forName(APP_CONTENT_ACTIVITY + "$ScreenType");
        return Enum.valueOf(type, name);
    }

    /**
     * Shared launcher of the comments screens: copies all extras and adds NEW_TASK for
     * non-Activity contexts, since only an Activity can start another activity in its own task.
     */
    private static void startScreen(Context context, String className, Bundle extras) {
        Intent intent = new Intent().setClassName(context, className);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the barcode scanner on the device camera; its result comes to the activity (IntentIntegrator.REQUEST_CODE). */
    public static void showInAppReview(Activity activity) {
        try {
            // Only ActivityNotFoundException is caught here; any other failure while launching the
            // scanner propagates to the caller.
            new IntentIntegrator(activity).initiateScan();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(StringResources.rare_camera_unavailable), Toast.LENGTH_SHORT).show();
        }
    }

    public static void sendEmail(Context context, String email) {
        try {
            // A null address becomes an empty mailto recipient, so the chooser still opens;
            // trimming drops spaces around a copied address.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email == null ? "" : email.trim(), null));
            context.startActivity(Intent.createChooser(intent, ""));
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public static void dialPhone(Context context, String phone) {
        try {
            // ACTION_DIAL only fills in the dialer and places no call; a null number opens the
            // dialer with no number.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone.trim()))));
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Dialogs and toasts
    // ---------------------------------------------------------------------------------------

    public static void showToast(Context context, String message) {
        // A null context and empty messages are silently dropped, so callers can pass server text
        // without checking it.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A two-button dialog; an empty button text hides that button. The positive button reports
     * onCancel and the negative one onConfirm (see the listeners).
     */
    public static AlertDialog showConfirmDialog(Context context, DialogCallback callback, String title, String message,
                                                String negativeText, String positiveText) {
        // Returns null instead of throwing when the activity is finishing or destroyed, so callers
        // must null-check the result.
        if (!canShowDialog(context)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // Back and outside taps do nothing, so the user must pick a button. With both button texts
        // empty the dialog has no button and the user cannot close it.
        builder.setCancelable(false);
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, new ConfirmListener(callback));
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, new CancelListener(callback));
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** As showConfirmDialog, with both buttons in the given colour. */
    public static AlertDialog showConfirmDialog(Context context, DialogCallback callback, String title, String message,
                                                String negativeText, String positiveText, int buttonColor) {
        // Buttons exist only once the dialog has been shown, which showConfirmDialog has done. A
        // button hidden by an empty text is null and is skipped.
        AlertDialog dialog = showConfirmDialog(context, callback, title, message, negativeText, positiveText);
        if (dialog != null) {
            Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (positive != null) {
                positive.setTextColor(buttonColor);
            }
            if (negative != null) {
                negative.setTextColor(buttonColor);
            }
        }
        return dialog;
    }

    /**
     * An alert with an OK button and, if negativeText is set, a second one; a context that is a
     * DialogCallback hears of the clicks.
     */
    public static AlertDialog showAlertDialog(Context context, String title, String message, String positiveText, String negativeText) {
        if (!canShowDialog(context)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // An empty positive text falls back to the localised OK, so this alert always has at least
        // one button. Unlike showConfirmDialog it stays cancelable, so back dismisses it without
        // any button callback.
        builder.setPositiveButton(TextUtils.isEmpty(positiveText) ? context.getString(StringResources.ok) : positiveText,
                new ContextOkListener(context));
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, new ContextCancelListener(context));
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog showSingleAlert(Context context, String title, String message) {
        // The empty negative text keeps the alert to one button. context.getString runs before
        // canShowDialog, so a null context throws here rather than returning null.
        return showAlertDialog(context, title, message, context.getString(StringResources.ok), "");
    }

    /**
     * Non-Activity contexts are not checked. An activity that is finishing or destroyed is
     * refused, because showing a window on it would throw a BadTokenException.
     */
    private static boolean canShowDialog(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static void showDialogSafely(LoadingDialog dialog, Context context) {
        try {
            // The isShowing check makes a repeated call a no-op instead of showing the dialog
            // twice; window failures are logged, not thrown.
            if (dialog != null && !dialog.isShowing() && canShowDialog(context)) {
                dialog.show();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public static void dismissDialogSafely(LoadingDialog dialog, Context context) {
        try {
            // Same guard for dismiss: a dialog that is not showing, or whose activity is gone, is
            // left alone.
            if (dialog != null && dialog.isShowing() && canShowDialog(context)) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Title and message of an error alert: the server's errorMessage (or its errors) for HTTP
     * failures, the exception's message otherwise, and a general message when there is none.
     */
    public static String[] getErrorMessages(Context context, Throwable throwable) {
        // The title is always the generic error text; only the message varies.
        String title = context.getString(StringResources.error);
        String message = null;
        try {
            retrofit2.Response<?> response = null;
            // Both the Retrofit HttpException and the RxJava2 adapter's own HttpException class
            // are recognised, and their responses are read the same way.
            if (throwable instanceof HttpException) {
                response = ((HttpException) throwable).response();
            } else if (throwable instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                response = ((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) throwable).response();
            }
            if (response != null) {
                if (response.errorBody() != null) {
                    // errorBody().string() consumes the body, so it can be read only once. A body
                    // that is not JSON throws, leaves message null and falls through to the
                    // general message.
                    JSONObject body = new JSONObject(response.errorBody().string());
                    message = body.optString("errorMessage", null);
                    JSONArray errors = body.optJSONArray("errors");
                    // errorMessage wins; the errors array is used only when errorMessage is absent
                    // or empty. For example ["Name required","Too long"] becomes "Name
                    // required\nToo long".
                    if (TextUtils.isEmpty(message) && errors != null && errors.length() > 0) {
                        List<String> lines = new ArrayList<>();
                        for (int index = 0; index < errors.length(); index++) {
                            lines.add(errors.optString(index));
                        }
                        message = TextUtils.join("\n", lines);
                    }
                }
            } else if (throwable != null) {
                // A non-HTTP error uses its own message, which may itself be null.
                message = throwable.getMessage();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        // optString turns an explicit JSON null in errorMessage into the text "null", so that text
        // is treated like a missing message.
        if (TextUtils.isEmpty(message) || "null".equals(message)) {
            message = context.getString(StringResources.something_went_wrong);
        }
        return new String[]{title, message};
    }

    // ---------------------------------------------------------------------------------------
    // Keyboard, network, notifications, sizes, files
    // ---------------------------------------------------------------------------------------

    public static void hideKeyboard(Activity activity) {
        DensityUtils.hideKeyboard(activity);
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean areNotificationsEnabled(Context context) {
        // Reflects the app-level notification switch as reported by NotificationManagerCompat.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static int dpToPx(int dp, Context context) {
        return DensityUtils.dpToPx(dp, context.getResources());
    }

    /** Size in bytes of the file at the path, 0 when there is none. */
    public static long getFileLength(String path) {
        // Empty paths and missing files both return 0, so a zero result cannot tell an empty file
        // from an absent one.
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }

    /** Larger text in web pages that show long texts, such as the terms. */
    public static void increaseFontSize(WebView webView) {
        WebSettings settings = webView.getSettings();
        // setTextZoom takes a percentage of the default size, so 120 makes text 20% larger.
        settings.setTextZoom(120);
    }

    /** Shows how many characters the text has: "1 character", "12 characters". */
    public static void updateCharCounter(Context context, String text, TextView counter) {
        if (counter == null) {
            return;
        }
        // String.length counts UTF-16 chars, so a single emoji can count as two. A null text
        // counts as 0.
        int count = text == null ? 0 : text.length();
        // Exactly 1 picks the singular string; 0 and every other count use the plural.
        counter.setText(context.getString(count == 1 ? StringResources.character_new : StringResources.characters_new, count));
    }

    /**
     * "street, city, state postal code, country" with empty parts left out.
     */
    public static String formatLocation(Location location) {
        if (location == null) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        addPart(parts, location.getStreet());
        addPart(parts, location.getCity());
        String state = location.getState() != null ? location.getState().getName() : null;
        String postal = location.getPostalCode();
        // State and postal code share one part only when both are present. For example city C,
        // state S and postal P give "C, S P", while without S they give "C, P".
        if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(postal)) {
            parts.add(state.trim() + " " + postal.trim());
        } else {
            addPart(parts, state);
            addPart(parts, postal);
        }
        addPart(parts, location.getCountry() != null ? location.getCountry().getName() : null);
        return TextUtils.join(", ", parts);
    }

    private static void addPart(List<String> parts, String part) {
        // Whitespace-only parts are skipped and kept parts are trimmed, so no ", ," gaps appear in
        // the joined text.
        if (!TextUtils.isEmpty(part) && !TextUtils.isEmpty(part.trim())) {
            parts.add(part.trim());
        }
    }

    // ---------------------------------------------------------------------------------------
    // Home feed: sorts and quick actions
    // ---------------------------------------------------------------------------------------

    /**
     * The sorts of the home feed that the tenant allows (recent, relevance, trending), labelled
     * in the app's language; the first one is selected. Recent is always offered.
     */
    public static ArrayList<Sort> getSortOptions(Context context) {
        ArrayList<Sort> sorts = new ArrayList<>();
        HomeScreenSortingPermissions sorting = null;
        try {
            // The tenant options are stored as JSON. A parse failure is logged and treated like no
            // options, leaving only the recent sort.
            String options = AppSettings.readString(context, "app_dynamic_options");
            if (!TextUtils.isEmpty(options)) {
                AppPermissions permissions = new Gson().fromJson(options, AppPermissions.class);
                sorting = permissions != null ? permissions.getHomeScreenSorting() : null;
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        // A tenant label overrides the localised default only when it is non-empty; createSort
        // makes that choice.
        SortLabelModel labels = AppSettings.matchedLabelItem != null ? AppSettings.matchedLabelItem.getSortLabel() : null;
        // Recent is added unconditionally, so the list is never empty and get(0) below always
        // finds an element.
        sorts.add(createSort(SORT_RECENT, labels != null ? labels.getRecent() : null, context.getString(StringResources.recent), DrawableIds.ic_sort_latest));
        if (sorting != null && sorting.isShowMyFeed()) {
            sorts.add(createSort(SORT_RELEVANCE, labels != null ? labels.getRelevance() : null, context.getString(StringResources.relevance), DrawableIds.ic_sort_relevence));
        }
        if (sorting != null && sorting.isShowTrendingFeed()) {
            sorts.add(createSort(SORT_TRENDING, labels != null ? labels.getTrending() : null, context.getString(StringResources.trending), DrawableIds.ic_sort_trending));
        }
        // Each call builds new Sort objects with the first one, recent, selected; any earlier
        // selection is not carried over.
        sorts.get(0).setSelected(true);
        return sorts;
    }

    private static Sort createSort(int id, String label, String defaultLabel, int drawable) {
        Sort sort = new Sort();
        sort.setId(id);
        sort.setLabel(TextUtils.isEmpty(label) ? defaultLabel : label);
        sort.setDrawable(drawable);
        return sort;
    }

    public static String getSortOverlayMessage(Context context) {
        // Re-reads and re-parses the options on every call. More than two sorts means all three
        // are on; recent plus relevance gives size 2 and the two-sort message.
        return context.getString(getSortOptions(context).size() > 2
                ? StringResources.overlay_all_sort_menu_msg : StringResources.overlay_two_sort_menu_msg);
    }

    /** The menus the tenant shows in the quick-launch action menu of the home screen. */
    public static ArrayList<AppMenu> getQuickLaunchMenus(Context context) {
        ArrayList<AppMenu> menus = new ArrayList<>();
        try {
            // The menu tree is stored as a JSON array; missing or unparsable JSON yields an empty
            // list.
            String menuJson = AppSettings.readString(context, "app_dynamic_menu");
            if (!TextUtils.isEmpty(menuJson)) {
                AppMenu[] menuArray = new Gson().fromJson(menuJson, AppMenu[].class);
                if (menuArray != null) {
                    collectQuickLaunch(Arrays.asList(menuArray), menus);
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return menus;
    }

    /**
     * Walks the tree depth first, adding a parent before its submenus. A flagged menu and a
     * flagged child therefore both appear, in tree order.
     */
    private static void collectQuickLaunch(List<AppMenu> source, ArrayList<AppMenu> target) {
        for (AppMenu menu : source) {
            if (menu == null) {
                continue;
            }
            if (menu.getShowInQuickLaunch()) {
                target.add(menu);
            }
            if (menu.getSubMenus() != null) {
                collectQuickLaunch(menu.getSubMenus(), target);
            }
        }
    }

    /** VISIBLE when the home screen has quick-launch actions, else GONE. */
    public static int getOverlayVisibility(Context context) {
        // Parses the stored menu JSON again on each call.
        return getQuickLaunchMenus(context).isEmpty() ? View.GONE : View.VISIBLE;
    }

    /** Fills the action menu with one button per quick-launch menu; taps go to the listener. */
    public static void addActionButtons(AppStyle appStyle, Activity activity, MenuCallback listener, LinearLayout container) {
        // Existing buttons are removed first, so repeated calls rebuild the menu instead of
        // appending to it.
        container.removeAllViews();
        for (AppMenu menu : getQuickLaunchMenus(activity)) {
            ActionLayoutNew actionLayout = new ActionLayoutNew(activity);
            actionLayout.setListener(listener);
            actionLayout.bindMenu(menu, appStyle);
            container.addView(actionLayout);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Survey results
    // ---------------------------------------------------------------------------------------

    /**
     * The result rows of a survey: "RESULT_ARRAY" holds the questions and "ANS_ARRAY" the text of
     * each one's answers; a wrong answer is followed by the correct ones in green.
     */
    public static HashMap<String, Object> buildAnswerResults(ArrayList<QuestionModel> questions) {
        HashMap<String, Object> result = new HashMap<>();
        ArrayList<QuestionModel> resultModels = new ArrayList<>();
        ArrayList<SpannableStringBuilder> answerModels = new ArrayList<>();
        if (questions != null) {
            for (QuestionModel question : questions) {
                resultModels.add(question);
                // Submitted answers come first, comma-joined; a question with none gives an empty
                // text.
                SpannableStringBuilder text = new SpannableStringBuilder(joinAnswers(question.getSubmittedAnswers()));
                // Correct answers are appended only for a wrong question that has some; a correct
                // question shows just its submitted text.
                if (!question.isCorrect() && question.getCorrectAnswers() != null && !question.getCorrectAnswers().isEmpty()) {
                    int start = text.length();
                    // start is taken before the newline, so the newline falls inside the styled
                    // range. The newline is skipped when nothing was submitted, so the correct
                    // answers then open the text.
                    if (start > 0) {
                        text.append("\n");
                    }
                    text.append(joinAnswers(question.getCorrectAnswers()));
                    // Both spans run from start to the current end, so only the appended correct
                    // answers are coloured and bold and the submitted answers keep their normal
                    // style.
                    text.setSpan(new ForegroundColorSpan(0xFF2E7D32), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                answerModels.add(text);
            }
        }
        // The two lists are parallel: entry i of ANS_ARRAY is the answer text of question i in
        // RESULT_ARRAY. A null questions list yields two empty lists.
        result.put("RESULT_ARRAY", resultModels);
        result.put("ANS_ARRAY", answerModels);
        return result;
    }

    private static String joinAnswers(List<AnswerModel> answers) {
        List<String> texts = new ArrayList<>();
        if (answers != null) {
            for (AnswerModel answer : answers) {
                // Null answers and empty texts are skipped, so no empty entries appear between the
                // commas.
                if (answer != null && !TextUtils.isEmpty(answer.getAnswerText())) {
                    texts.add(answer.getAnswerText());
                }
            }
        }
        return TextUtils.join(", ", texts);
    }
}
