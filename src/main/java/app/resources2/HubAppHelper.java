/*
 * Static helpers for the app's dashboard layer. Tenant configuration is kept by AppSettings as
 * JSON strings under keys such as "app_dynamic_menu", "app_dynamic_hub", "app_dynamic_options" and
 * "app_dynamic_style". The feature checks here re-read and parse those strings with Gson on every
 * call, so each answer reflects whatever was last saved. Other helpers build applause, celebration
 * and like summaries for content, route notification, campaign and share intents, and open links,
 * web views, menu screens and interactions. They also tear down the signed-in session before
 * returning to LoginActivity. State is shared through AppSettings static fields and this class's
 * static flags, and many methods log exceptions instead of throwing them.
 */
package app.resources2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiManager;
import app.api.TokenAuthenticator;
import app.base.ui.BaseFragment;
import app.chat.handlers.ChatManager;
import app.chat.handlers.ChatListManager;
import app.chat.socket.ChatEventListener;
import app.content.detail.ContentListFragment;
import app.core.rewards.CallbackRegistry;
import app.deeplink.DeepLinkUtils;
import app.feed.ChatListFragment;
import app.feed.SocialFeedFragment;
import app.helpers.AppFiles;
import app.helpers.AppUtils;
import app.helpers.ApplicationHolder;
import app.interaction.list.InteractionListFragment;
import app.leaderboard.LeaderBoardFragment;
import app.locations.ui.LocationListFragment;
import app.resources2.PluralsResources;
import app.resources.StringRes;
import app.rewards.claim.ClaimRewardsFragment;
import app.rewards.claim.TangoRewardFragment;
import app.theme.ThemeUtils;
import app.util.AppSettings;

import com.google.gson.Gson;
import com.cybenex.app.activities.LoginActivity;
import com.cybenex.app.model.DomainModel;
import com.cybenex.base.ShareIntentData;
import com.cybenex.base.model.UserData;
import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.activities.InternalShareActivity;
import com.cybenex.chat.new_models.InternalShare;
import com.cybenex.chat.new_models.Message;
import com.cybenex.common.activities.VideoPlayerActivity;
import com.cybenex.common.activities.WebViewActivity;
import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;
import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;
import com.cybenex.dashboard.newmodels.appstylemodels.AppStyle;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.hemediapicker.album.provider.CameraFileProvider;
import com.cybenex.interactions.NewInteraction.activities.SurveyPickReporteesActivity;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;
import com.cybenex.pushnotification.ActionHandlerService;
import com.cybenex.pushnotification.jsonmodels.CampaignTrackingResult;
import com.cybenex.socialfeed.activities.PostFeedActivityNew;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.socialfeed.newmodels.UrlPreview;
import com.cybenex.users.activities.AppUpdaterService;
import com.cybenex.users.activities.UserListActivity;
import com.cybenex.util.Utilities;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HubAppHelper {

    /**
     * Process-wide switches held in static fields, so every screen sees the same values;
     * enableFeatureFlags turns the first two on through setPostEnabled and setChatEnabled.
     */
    public static boolean postEnabled, chatEnabled, interactionsEnabled;
    /**
     * Starts as DEMO; setEnvironment receives its environment as an argument and does not read or
     * write this field.
     */
    public static ServerEnvironment currentEnvironment = ServerEnvironment.DEMO;


    /**
     * Backend targets that setEnvironment maps to an API host and a chat host in AppSettings; LIVE
     * is the only one for which no "app_hub" value is written.
     */
    public enum ServerEnvironment {
        DEMO,
        LIVE,
        QA,
        DEV,
        STAGE,
        LOCAL;
    }

    /**
     * Clears every notification the app has posted. It goes through the application context so
     * that any Context works. A missing service or any failure is logged, not thrown, so the
     * sign-out paths that call it keep going.
     */
    public static void cancelNotifications(Context activity) {
        try {
            NotificationManager notificationManager = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Asks the package manager for FEATURE_CAMERA, which the platform defines as a camera facing
     * away from the screen, so a device with only a front camera reports false.
     */
    public static boolean hasCamera(Activity activity) {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Nulls the stored tenant identity (auth server, tenant key, company name and support email)
     * in AppSettings, then calls saveCompanyInfo so that the cleared values are persisted and not
     * only held in memory.
     */
    public static void resetDomains(Context context) {
        AppSettings.authServerUrl = null;
        AppSettings.tenantKey = null;
        AppSettings.companyName = null;
        AppSettings.supportEmail = null;
        AppSettings.saveCompanyInfo(context);
    }

    /**
     * Guards on hasCamera. When a camera is reported, the activity is handed to
     * AppUtils.showInAppReview; otherwise a short toast with the camera-unavailable text is shown
     * and nothing else happens.
     */
    public static void openCameraIfAvailable(Activity activity) {
        if (HubAppHelper.hasCamera(activity)) {
            AppUtils.showInAppReview(activity);
        } else {
            Toast.makeText(activity, activity.getResources().getString(StringResources.rare_camera_unavailable), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the tenant key saved in AppSettings and falls back to the localized tenant string when
     * the key is null or empty, since TextUtils.isEmpty covers both. The link openers below pass
     * this value to DeepLinkUtils.
     */
    public static String getTenantName(Context context) {
        String name;
        name = AppSettings.getTenantKey(context);
        if (TextUtils.isEmpty(name)) {
            name = context.getString(StringResources.tenant);
        }
        return name;
    }

    /**
     * Returns null on API 18 (JELLY_BEAN_MR2) and above, otherwise the fixed text "requires
     * Android 4.3". checkCompatibility compares against this exact text, so both places must
     * change together.
     */
    public static String getAndroidVersionError(Context context) {
        String android_version_error = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            android_version_error = "requires Android 4.3";
        }
        return android_version_error;
    }

    /**
     * Loads the stored UserData and builds a display name from the preferred and first names
     * through Utilities.getUserName. It returns "" when no user is stored or when loading throws,
     * so callers never get null.
     */
    public static String getCurrentUserName(Context context) {
        try {
            String username = "";
            UserData userData = AppSettings.loadUserData(context);
            if (userData != null) {
                username = Utilities.getUserName(userData.getPreferredName(), userData.getFirstName(), "");
            }
            return username;
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return "";
    }

    /**
     * A null or empty list returns false without touching storage. Otherwise the stored user is
     * loaded and looked up with List.contains, so the match depends on UserData.equals. Errors
     * from loading propagate through the throws clause.
     */
    public static boolean containsCurrentUser(List<UserData> recognizedUsers) throws Exception {
        if (recognizedUsers != null && !recognizedUsers.isEmpty()) {
            UserData userData = AppSettings.loadUserData(ApplicationHolder.getApplication());
            return recognizedUsers.contains(userData);
        } else
            return false;
    }

    public static void openPlayStore(Context context) {


        final String appPackageName = context.getPackageName();

        try {

            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));

        } catch (ActivityNotFoundException exception) {

            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    /**
     * Walks the stored menus. A non-group entry whose id matches is returned at once. Inside a
     * group, a matching submenu is only remembered, and the outer loop keeps going. Example: menus
     * [Group{sub id 5}, Item id 5] with menuId 5 returns Item, because the later top-level match
     * wins. If only submenus match, the one from the last matching group is returned. Group
     * entries' own ids are never compared, and null is returned when nothing is stored or nothing
     * matches.
     */
    public static AppMenu findMenuById(Context context, int menuId) throws Exception {
        AppMenu bottomMenu = null;
        ArrayList<AppMenu> dynamicMenus = getDynamicMenus(context);
        if (dynamicMenus != null && !dynamicMenus.isEmpty()) {
            for (AppMenu menu : dynamicMenus) {

                if (menu.isGroup()) {

                    if (menu.getSubMenus() != null && menu.getSubMenus().size() > 0) {
                        for (AppMenu subMenu : menu.getSubMenus()) {
                            if (subMenu.getId() == menuId) {
                                bottomMenu = subMenu;
                                // This break leaves only the submenu loop; the search over the
                                // remaining top-level menus continues.
                                break;
                            }
                        }
                    }

                } else {

                    if (menu.getId() == menuId) {
                        return menu;
                    }

                }

            }
        }
        return bottomMenu;
    }

    /**
     * Sets up the device id through ThemeUtils, then switches chat and posting on unconditionally;
     * stored permissions are not consulted here.
     */
    public static void enableFeatureFlags(Context context) {
        ThemeUtils.initDeviceId(context);

        HubAppHelper.setChatEnabled(true);
        HubAppHelper.setPostEnabled(true);
    }

    /**
     * Reloads four groups of persisted values into AppSettings: general state, auth state, server
     * URLs and support info, in that order.
     */
    public static void resetState(Context context) {
        AppSettings.loadState(context);
        AppSettings.loadAuthState(context);
        AppSettings.loadServerUrls(context);
        AppSettings.loadSupportInfo(context);
    }

    public static void createHubFolder() {

        // The folder sits directly under the external storage root, and mkdir creates only this
        // one level.
        File Folder = new File((Environment.getExternalStorageDirectory()
                + File.separator + "ExampleApp"));

        // Starts true so that an existing folder is reported as success without calling mkdir; the
        // outcome is only logged and never returned.
        boolean success = true;

        if (!Folder.exists()) {
            success = Folder.mkdir();
        }

        if (success) {
            Utilities.v("FOLDER CREATED", "FOLDER CREATED");
        } else {
            Utilities.v("FOLDER CREATED", "FOLDER FAIL TO CREATE");
        }
    }

    /**
     * The device time zone id, such as "Europe/Paris", is stored in AppSettings.timeZoneId.
     */
    public static void storeTimeZone() {
        // Calendar.getInstance() carries the device's default zone at call time, so a later change
        // of zone is stored only when this runs again.
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        AppSettings.timeZoneId = tz.getID();
    }

    /**
     * Picks a localized applause sentence in one of three branches. The first is when the viewer
     * liked and is among the recognized users. The second is when the viewer liked but is not
     * recognized. The third is when the viewer did not like. It returns "" when nothing applies or
     * likes are empty, and null when anything throws, so callers must handle both. Likers are
     * matched against the cached user id from AppSettings.
     */
    public static String getApplauseMessage(Content content) {
        String message = "";

        try {
            if (content != null) {
                if (content.getLikedUsers() != null && !content.getLikedUsers().isEmpty()) {
                    String name = "";
                    // Recognized viewer who also liked: their own like is not mentioned. A count
                    // of 1 therefore gives "", and larger counts name one other liker.
                    if (content.isLiked() && containsCurrentUser(content.getRecognizedUsers())) {
                        if (content.getLikeCount() == 1) {
                            message = "";
                        } else if (content.getLikeCount() == 2 && content.getLikedUsers().size() >= 1) {

                            for (int i = 0; i < content.getLikedUsers().size(); i++) {
                                // Takes the first non-null liker whose id differs from the cached
                                // user id. If every entry is the viewer or null, name stays "" and
                                // is still formatted into the message.
                                if (content.getLikedUsers().get(i) != null && content.getLikedUsers().get(i).getId() != AppSettings.getCachedUserId(AppSettings.context)) {
                                    name = Utilities.getUserName(content.getLikedUsers().get(i).getFirstName(), "");
                                    break;
                                }
                            }

                            message = ApplicationHolder.getApplication().getResources().getString(StringResources.single_applauded, name);
                        } else if (content.getLikeCount() > 2 && content.getLikedUsers().size() >= 1) {

                            for (int i = 0; i < content.getLikedUsers().size(); i++) {

                                if (content.getLikedUsers().get(i) != null && content.getLikedUsers().get(i).getId() != AppSettings.getCachedUserId(AppSettings.context)) {
                                    name = Utilities.getUserName(content.getLikedUsers().get(i).getFirstName(), "");
                                    break;
                                }

                            }
                            // The number shown is likeCount minus one. Example: a count of 5
                            // formats one other liker's first name with 4.
                            message = ApplicationHolder.getApplication().getResources().getString(StringResources.multiple_applauded, name, (content.getLikeCount() - 1));
                        }
                    } else if (content.isLiked()) {
                        if (content.getLikeCount() == 1) {
                            name = ApplicationHolder.getApplication().getResources().getString(StringResources.you);
                            message = ApplicationHolder.getApplication().getResources().getString(StringResources.single_applauded, name);
                        } else if (content.getLikeCount() == 2 && content.getLikedUsers().size() >= 1) {

                            for (int i = 0; i < content.getLikedUsers().size(); i++) {
                                if (content.getLikedUsers().get(i) != null && content.getLikedUsers().get(i).getId() != AppSettings.getCachedUserId(AppSettings.context)) {
                                    name = Utilities.getUserName(content.getLikedUsers().get(i).getFirstName(), "");
                                    break;
                                }
                            }

                            // With two likes, "you" is paired with the first other liker found by
                            // the loop above.
                            message = ApplicationHolder.getApplication().getResources().getString(StringResources.other_applauded, ApplicationHolder.getApplication().getResources().getString(StringResources.you), name);
                        } else if (content.getLikeCount() > 2) {
                            // Above two likes, no names are looked up: "you" plus likeCount - 1.
                            // Example: a count of 4 gives "you" and 3.
                            message = ApplicationHolder.getApplication().getResources().getString(StringResources.multiple_applauded, ApplicationHolder.getApplication().getResources().getString(StringResources.you), (content.getLikeCount() - 1));
                        }
                    } else {

                        // Viewer did not like: names come straight from list positions 0 and 1.
                        // The exact size checks mean a count of 1 with two list entries, or 2 with
                        // one entry, leaves the message "".
                        if (content.getLikeCount() == 1 && content.getLikedUsers().size() == 1) {
                            name = Utilities.getUserName(content.getLikedUsers().get(0).getFirstName(), "");
                            message = ApplicationHolder.getApplication().getResources().getString(StringResources.single_applauded, name);
                        } else if (content.getLikeCount() == 2 && content.getLikedUsers().size() == 2) {
                            message = ApplicationHolder.getApplication().getResources().getString(StringResources.other_applauded, Utilities.getUserName(content.getLikedUsers().get(0).getFirstName(), ""), Utilities.getUserName(content.getLikedUsers().get(1).getFirstName(), ""));
                        } else if (content.getLikeCount() > 2) {
                            // Example: a count of 6 formats the first liker's first name with 5.
                            message = ApplicationHolder.getApplication().getResources().getString(StringResources.multiple_applauded, Utilities.getUserName(content.getLikedUsers().get(0).getFirstName(), ""), (content.getLikeCount() - 1));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
            // Any exception, including one from loading the stored user in containsCurrentUser,
            // turns into null rather than the empty string.
            return null;
        }
        return message;
    }

    /**
     * Builds a celebration sentence for a milestone post. Milestone type 1 uses the localized
     * birthday word and type 2 the anniversary word, lowercased and passed as the last format
     * argument. Any other type, null content or no likers returns "". Unlike getApplauseMessage,
     * errors are thrown to the caller rather than logged.
     */
    public static String getCelebrationMessage (Content content) throws Exception {
        String message = "";

        if (content != null && content.getLikedUsers() != null && !content.getLikedUsers().isEmpty()) {
            Resources resources = ApplicationHolder.getApplication().getResources();
                if (content.getMilestoneType() == 1) { // bday

                    if (content.isLiked()) {

                        // Viewer liked: a count of 1 is "you" alone, 2 is "you" plus the first
                        // other liker found, and above 2 is "you" plus likeCount - 1.
                        if (content.getLikeCount() == 1) {
                            message = resources.getString(StringResources.single_celebrate, resources.getString(StringResources.you), resources.getString(StringResources.birthday).toLowerCase());
                        } else if (content.getLikeCount() == 2 && content.getLikedUsers().size() >= 1) {

                            String name = "";
                            for (int i = 0; i < content.getLikedUsers().size(); i++) {
                                if (content.getLikedUsers().get(i) != null && content.getLikedUsers().get(i).getId() != AppSettings.getCachedUserId(AppSettings.context)) {
                                    name = Utilities.getUserName(content.getLikedUsers().get(i).getFirstName(), "");
                                    break;
                                }
                            }

                            message = resources.getString(StringResources.multiple_celebrate, resources.getString(StringResources.you), name, resources.getString(StringResources.birthday).toLowerCase());
                        } else if (content.getLikeCount() > 2) {
                            // Example: 4 likes including the viewer gives other_celebrate with
                            // "you", 3 and the lowercased birthday word.
                            message = resources.getString(StringResources.other_celebrate, resources.getString(StringResources.you), (content.getLikeCount() - 1), resources.getString(StringResources.birthday).toLowerCase());
                        }

                    } else {

                        // Viewer did not like: names come from list positions 0 and 1, with the
                        // same exact-size checks as the applause text. Above two likes, only the
                        // first liker is named.
                        if (content.getLikeCount() == 1 && content.getLikedUsers().size() == 1) {
                            String name = Utilities.getUserName(content.getLikedUsers().get(0).getFirstName(), "");
                            message = resources.getString(StringResources.single_singular_celebrate, name, resources.getString(StringResources.birthday).toLowerCase());
                        } else if (content.getLikeCount() == 2 && content.getLikedUsers().size() == 2) {
                            message = resources.getString(StringResources.multiple_celebrate, Utilities.getUserName(content.getLikedUsers().get(0).getFirstName(), ""), Utilities.getUserName(content.getLikedUsers().get(1).getFirstName(), ""), resources.getString(StringResources.birthday).toLowerCase());
                        } else if (content.getLikeCount() > 2) {
                            message = resources.getString(StringResources.other_celebrate, Utilities.getUserName(content.getLikedUsers().get(0).getFirstName(), ""), (content.getLikeCount() - 1), resources.getString(StringResources.birthday).toLowerCase());
                        }

                    }

                } else if (content.getMilestoneType() == 2) { // anniversary

                    if (content.isLiked()) {

                        if (content.getLikeCount() == 1) {
                            message = resources.getString(StringResources.single_celebrate, resources.getString(StringResources.you), resources.getString(StringResources.anniversary).toLowerCase());
                        } else if (content.getLikeCount() == 2 && content.getLikedUsers().size() >= 1) {

                            String name = "";
                            for (int i = 0; i < content.getLikedUsers().size(); i++) {
                                if (content.getLikedUsers().get(i) != null && content.getLikedUsers().get(i).getId() != AppSettings.getCachedUserId(AppSettings.context)) {
                                    name = Utilities.getUserName(content.getLikedUsers().get(i).getFirstName(), "");
                                    break;
                                }
                            }

                            message = resources.getString(StringResources.multiple_celebrate, resources.getString(StringResources.you), name, resources.getString(StringResources.anniversary).toLowerCase());
                        } else if (content.getLikeCount() > 2) {
                            // Example: 3 likes including the viewer gives other_celebrate with
                            // "you", 2 and the lowercased anniversary word.
                            message = resources.getString(StringResources.other_celebrate, resources.getString(StringResources.you), (content.getLikeCount() - 1), resources.getString(StringResources.anniversary).toLowerCase());
                        }

                    } else {

                        if (content.getLikeCount() == 1 && content.getLikedUsers().size() == 1) {
                            String name = Utilities.getUserName(content.getLikedUsers().get(0).getFirstName(), "");
                            message = resources.getString(StringResources.single_singular_celebrate, name, resources.getString(StringResources.anniversary).toLowerCase());
                        } else if (content.getLikeCount() == 2 && content.getLikedUsers().size() == 2) {
                            message = resources.getString(StringResources.multiple_celebrate, Utilities.getUserName(content.getLikedUsers().get(0).getFirstName(), ""), Utilities.getUserName(content.getLikedUsers().get(1).getFirstName(), ""), resources.getString(StringResources.anniversary).toLowerCase());
                        } else if (content.getLikeCount() > 2) {
                            message = resources.getString(StringResources.other_celebrate, Utilities.getUserName(content.getLikedUsers().get(0).getFirstName(), ""), (content.getLikeCount() - 1), resources.getString(StringResources.anniversary).toLowerCase());
                        }

                    }

                }
        }

        return message;
    }

    /**
     * Shows a modal dialog with the compatibility title and message and a plain OK button.
     * Dismissal is handed to a DialogDismisser instance.
     */
    public static void showCompatibilityError(Context context) {
        String title = context.getResources().getString(StringResources.compatibitlity);
        String message = context.getResources().getString(StringResources.compatibitlity_error);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setOnDismissListener(new DialogDismisser());
        builder.show();
    }

    public static String getManageUrl(Context context) {
        // The format argument for manageHost is "<tenantKey>." by default.
        String manage_url = AppSettings.urlScheme + String.format(AppSettings.manageHost, AppSettings.tenantKey + ".") + "/manage";
        String hub = AppSettings.readString(context, "app_hub");
        // When an "app_hub" value is saved, the argument gains "<hub>-". Example: tenant "acme"
        // and hub "qa" give "acme.qa-". setEnvironment writes this key for every environment
        // except LIVE.
        if (!TextUtils.isEmpty(hub)) {
            String server = hub;
            manage_url = AppSettings.urlScheme + String.format(AppSettings.manageHost, AppSettings.tenantKey + "." + server + "-") + "/manage";
        }
        return manage_url;
    }

    /**
     * Launches the system installer for an APK already downloaded to the AppFiles update path. If
     * the file is absent, nothing is launched.
     */
    public static void installDownloadedApk(Context context) {
        try {
            File downloadedAPKFile = new File(AppFiles.getUpdateApkPath(AppFiles.getUpdatedApkFolderName(context), false));
            if (downloadedAPKFile.exists()) {
                downloadedAPKFile.setReadable(true);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = androidx.core.content.FileProvider.getUriForFile(context, CameraFileProvider.getAuthority(context), downloadedAPKFile);
                    Intent intent_launch_installation = new Intent(Intent.ACTION_VIEW, uri);
                    intent_launch_installation.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                    intent_launch_installation.setDataAndType(uri, "application/vnd.android.package-archive");
                    // NEW_TASK lets a non-Activity context start the installer, and CLEAR_TASK
                    // clears that task first.
                    intent_launch_installation.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent_launch_installation.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    context.startActivity(intent_launch_installation);
                } else {
                    // Below N a plain file URI is still accepted by the installer.
                    uri = Uri.fromFile(downloadedAPKFile);
                    Intent intent_launch_installation = new Intent(Intent.ACTION_VIEW);
                    intent_launch_installation.setDataAndType(uri, "application/vnd.android.package-archive");
                    intent_launch_installation.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent_launch_installation);
                }
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
        // Placed after the try, so a missing file or a failed launch still clears the in-progress
        // flag and a later update attempt is not blocked.
        AppSettings.isUpdateInProgress = false;
    }

    /**
     * Logout from the drawer: the server ends the session (GET logout, sent with the token and
     * device still held), then the app goes back to sign-in without waiting for the answer. The
     * answer, or its failure, is handed to the callbacks registered in CallbackRegistry.
     */
    public static void logout(Context context) {
        // The returned Disposable is not kept, so the request cannot be cancelled. With no
        // observeOn, both callbacks run on an io thread, not the main thread.
        ApiManager.getInstance().initializeApp().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(model -> CallbackRegistry.notifyResult(true), e -> {
                    Utilities.Log(e);
                    CallbackRegistry.notifyResult(false);
                });
        // Runs immediately after subscribe, so local sign-out proceeds even if the network call
        // never completes.
        backToLogin(context);
    }

    /**
     * Tears down the signed-in session and shows LoginActivity. It is synchronized on the class
     * and guarded by the user-exit flag, so concurrent or repeated calls clear the session once:
     * the second call finds the flag already set and returns. The context is cast to Activity. If
     * it is not one, the ClassCastException is logged, the steps after the failure do not run, and
     * the flag may stay unset. Chat caches and the socket are shut down, and the token
     * authenticator is reset, before the session itself is cleared.
     */
    public static synchronized void backToLogin(Context context) {
        try {
            if (!AppSettings.isUserExit(context)) {
                Utilities.e("Logout", "Logging out");
                ChatListManager.getInstance().clearMessages(context);
                ChatManager.getInstance().clearAllMessages(context);
                ChatEventListener.getInstance(((Activity) context).getApplication()).disconnectSocket();
                ChatEventListener.reset();
                TokenAuthenticator.getInstance().reset();
                // The exit flag is set before clearing the session, so a call that overlaps the
                // rest of this teardown sees it and skips.
                AppSettings.setUserExit(context, true);
                AppSettings.clearUserSession(context);
                ThemeUtils.clearStyles();
                HubAppHelper.cancelNotifications(context);
                // The login screen is started before this activity finishes, so the user never
                // sees a gap between screens.
                context.startActivity(new Intent(context, LoginActivity.class));
                ((Activity) context).finish();
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Returns true only when the stored options parse and contain a milestone section whose
     * isAllowed is true. Empty storage or a parse error gives false.
     */
    public static boolean isPollingEnabled(Context context) {

        try {
            boolean isPollingEnabled = false;
            String options = AppSettings.readString(context, "app_dynamic_options");
            if (!TextUtils.isEmpty(options)) {
                AppPermissions appPermissions = new Gson().fromJson(options, AppPermissions.class);
                if (appPermissions != null && appPermissions.getContentMilestone() != null && appPermissions.getContentMilestone().isAllowed()) {
                    isPollingEnabled = true;
                }
            }
            return isPollingEnabled;
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }

    /**
     * Compares class names against the system's running-service list; Integer.MAX_VALUE asks for
     * the whole list. From API 26 the platform reports only the caller's own services, which is
     * enough to check this app's updater.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the stored hub JSON. It returns null when nothing is stored, when the JSON is the
     * literal null, or when parsing throws, in which case the error is logged.
     */
    public static AppHub getDynamicHub(Context context) {
        AppHub appHub = null;
        try {
            String hub = AppSettings.readString(context, "app_dynamic_hub");
            if (!TextUtils.isEmpty(hub)) {
                appHub = new Gson().fromJson(hub, AppHub.class);
                if (appHub != null) {
                    return appHub;
                } else return null;
            } else
                return null;
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
        return appHub;
    }

    /**
     * When isCustomTab is false, the URL goes through DeepLinkUtils with a ConditionalUrlOpener
     * carrying the attachment flag and label; that path needs an AppCompatActivity and logs a
     * ClassCastException for any other context. When it is true, the URL goes to the system as a
     * plain ACTION_VIEW intent. openMenuItem passes the menu's isExternal flag in this position.
     */
    public static void openLink(Context activity, final String url, final String label, boolean isAttachmentPresent, boolean isCustomTab) {
        try {
            if (!isCustomTab) {

                DeepLinkUtils.handleUrlWithScheme((androidx.appcompat.app.AppCompatActivity) activity, url,
                        getTenantName(activity),
                        new ConditionalUrlOpener(isCustomTab, isAttachmentPresent, activity, label));

            } else {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Returns null when nothing is stored, when the JSON is the literal null, or when it is
     * malformed. Syntax errors are logged here, while other exceptions reach the caller. A stored
     * list comes back as a new ArrayList, so callers may add or remove entries.
     */
    public static ArrayList<AppMenu> getDynamicMenus(Context context) throws Exception {
        ArrayList<AppMenu> menuList = null;
        Gson gson = new Gson();
        String currentMenu = AppSettings.readString(context, "app_dynamic_menu");
        if (currentMenu != null && currentMenu.length() > 0) {
            AppMenu[] menuArray = null;
            try {
                menuArray = gson.fromJson(currentMenu, AppMenu[].class);
            } catch (com.google.gson.JsonSyntaxException ex) {
                Utilities.Log(ex);
            }
            if (menuArray != null) {
                menuList = new ArrayList<>(Arrays.asList(menuArray));
            }
        }
        return menuList;
    }

    /**
     * Routes an intent opened from a notification. Without a CAMPAIGN_TRACKING_RESULT extra it is
     * treated as a chat notification and passed to handleChatIntent. With one, an ACTION_EXIST of
     * false queues an open-tracking job, and true opens the campaign screen, unless the thread id
     * rule below skips it. In both campaign cases the notification and its group summary are then
     * cancelled. Any failure is logged.
     */
    public static void handleCampaignIntent(Activity mActivity, Intent intent) {

        try {
            if (intent != null) {
                CampaignTrackingResult campaignTrackingResult = intent.getParcelableExtra("CAMPAIGN_TRACKING_RESULT");

                if (campaignTrackingResult == null) {

                    handleChatIntent(mActivity, intent);

                } else {

                    boolean isAllow = intent.getBooleanExtra("ACTION_EXIST", false);
                    int collapseTag = intent.getIntExtra("ID", 0);
                    int type = intent.getIntExtra("TYPE", 0);
                    // -1 is the sentinel meaning no group summary to cancel; ID defaults to 0, so
                    // cancel(0) runs when that extra is absent.
                    int groupID = intent.getIntExtra("GROUP_ID", -1);
                    int campaignTrackId = intent.getIntExtra("extra_campaign_track_id", 0);
                    Utilities.e("campaignId", String.valueOf(campaignTrackId));
                    if (!isAllow) {

                        Intent actionIntent = new Intent(mActivity, ActionHandlerService.class);
                        actionIntent.putExtra("CAMPAIGN_TRACKING_DATA", campaignTrackingResult.getData());
                        actionIntent.putExtra("extra_campaign_track_id", campaignTrackId);
                        actionIntent.putExtra("extra_is_open", true);
                        // The tracking job receives the campaign data, the track id and an open
                        // flag; no screen is shown in this branch.
                        ActionHandlerService.enqueueTracking(mActivity, actionIntent);

                    } else {

                        String threadID = campaignTrackingResult.getData().getCampaign().getThreadId();
                        if (!TextUtils.isEmpty(threadID)) {

                            // find() looks anywhere in the id. Example: "room-5" contains "m-5"
                            // and matches, so no screen opens, while "t-3" does not match and the
                            // campaign screen opens.
                            Pattern pattern = Pattern.compile("(m)-\\d");
                            Matcher matcher = pattern.matcher(threadID);
                            if (!matcher.find()) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("extra_campaign_data", campaignTrackingResult.getData());
                                bundle.putInt("extra_campaign_track_id", campaignTrackId);
                                bundle.putInt("extra_user_ation", type);
                                // NEW_TASK lets the campaign screen start from a notification
                                // entry point. The extra key spelled "extra_user_ation" must match
                                // what the campaign screen reads.
                                AppContentActivity.startWithFlags(mActivity, Intent.FLAG_ACTIVITY_NEW_TASK, AppContentActivity.ScreenType.CAMPAIGN, bundle);
                            }

                        } else {

                            // An empty thread id always opens the campaign screen with the same
                            // bundle as above.
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("extra_campaign_data", campaignTrackingResult.getData());
                            bundle.putInt("extra_campaign_track_id", campaignTrackId);
                            bundle.putInt("extra_user_ation", type);
                            AppContentActivity.startWithFlags(mActivity, Intent.FLAG_ACTIVITY_NEW_TASK, AppContentActivity.ScreenType.CAMPAIGN, bundle);
                        }

                    }

                    NotificationManager notificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(collapseTag);
                    if (groupID != -1) {
                        notificationManager.cancel(groupID);
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Parses the stored options. It returns null when nothing is stored or when parsing throws,
     * after logging the error.
     */
    public static AppPermissions getDynamicPermissions(Context context) {
        AppPermissions appPermissions = null;
        try {
            String options = AppSettings.readString(context, "app_dynamic_options");
            if (!TextUtils.isEmpty(options)) {
                appPermissions = new Gson().fromJson(options, AppPermissions.class);
                return appPermissions;
            } else
                return null;
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
        return appPermissions;
    }

    public static void shareText(Activity context, String text) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // Concatenating with "" turns a null text into the four letters "null" rather than
        // failing.
        String shareBody = "" + text;
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        try {
            // Shown through a chooser with request code 308, so the calling activity receives the
            // result in onActivityResult under that code.
            context.startActivityForResult(Intent.createChooser(sharingIntent, context.getString(StringResources.share_via)), 308);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Returns null when nothing is stored or the JSON is malformed (that case is logged). Other
     * exceptions are thrown to the caller.
     */
    public static AppStyle getDynamicStyle(Context context) throws Exception {
        AppStyle appStyle = null;
        Gson gson = new Gson();
        String style = AppSettings.readString(context, "app_dynamic_style");
        if (style != null && style.length() > 0) {
            try {
                appStyle = gson.fromJson(style, AppStyle.class);
                return appStyle;
            } catch (com.google.gson.JsonSyntaxException ex) {
                Utilities.Log(ex);
            }
        }
        return appStyle;
    }

    /**
     * Display mode 1 maps to LIST_ONLY and 2 to SEARCH_ONLY. Mode 0 and any other value give
     * LIST_AND_SEARCH.
     */
    public static UserListActivity.ListMode getUserListMode(AppMenu menu) {
        if (menu.getDisplayMode() == 1)
            return UserListActivity.ListMode.LIST_ONLY;
        else if (menu.getDisplayMode() == 2)
            return UserListActivity.ListMode.SEARCH_ONLY;
        else if (menu.getDisplayMode() == 0)
            return UserListActivity.ListMode.LIST_AND_SEARCH;

        return UserListActivity.ListMode.LIST_AND_SEARCH;
    }

    /**
     * True only when the stored options contain a messages section whose canCreate is true.
     * updatePermissionFlag rewrites that flag, so its result shows here on the next call.
     */
    public static boolean canCreatePost(Context context) {
        try {
            boolean canCreatePost = false;
            String options = AppSettings.readString(context, "app_dynamic_options");
            if (!TextUtils.isEmpty(options)) {
                AppPermissions appPermissions = new Gson().fromJson(options, AppPermissions.class);
                if (appPermissions != null && appPermissions.getMessages() != null && appPermissions.getMessages().canCreate()) {
                    canCreatePost = true;
                }
            }
            return canCreatePost;
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }

    /**
     * Chat needs both the hub's feed feature and the messages canCreate permission, and each call
     * parses both stored strings afresh. Both inner checks catch their own errors, so this catch
     * is reached only by unexpected failures.
     */
    public static boolean isChatEnabled(Context context) {
        try {
            return isFeedEnabled(context) && canCreatePost(context);
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
        return false;
    }

    /**
     * Loads the options, changes only the messages canCreate flag, and writes the whole object
     * back under the same key. The old entry is removed before the new JSON is saved.
     */
    public static void updatePermissionFlag(Context context, boolean canCreatePost) {
        try {
            AppPermissions appPermissions = getDynamicPermissions(context);
            if (appPermissions != null && appPermissions.getMessages() != null) {
                appPermissions.getMessages().setCanCreate(canCreatePost);
            }
            AppSettings.removeKey(context, "app_dynamic_options");
            AppSettings.saveString(context, "app_dynamic_options", new Gson().toJson(appPermissions));
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Reads the recognition section's isAllowed flag; isEventsEnabled reads isEnabled from the
     * same section instead.
     */
    public static boolean isRecognitionEnabled(Context context) {
        try {
            boolean isRecognitionEnabled = false;
            String options = AppSettings.readString(context, "app_dynamic_options");
            if (!TextUtils.isEmpty(options)) {
                AppPermissions appPermissions = new Gson().fromJson(options, AppPermissions.class);
                if (appPermissions != null && appPermissions.getContentRecognition() != null && appPermissions.getContentRecognition().isAllowed()) {
                    isRecognitionEnabled = true;
                }
            }
            return isRecognitionEnabled;
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }

    /**
     * True when either pair holds: the group feature together with the recognition permission, or
     * the live feature together with isSurveyEnabled. Each operand reparses stored JSON.
     */
    public static boolean canUseEitherFeature(Context context) {
        try {
            return (isGroupEnabled(context) && isRecognitionEnabled(context)) || (isLiveEnabled(context) && isSurveyEnabled(context));
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
        return false;
    }

    /**
     * Decided by the milestone section's isAllowed flag, the same test that isPollingEnabled
     * applies.
     */
    public static boolean isSurveyEnabled(Context context) {
        try {
            boolean isSurveyEnabled = false;
            String options = AppSettings.readString(context, "app_dynamic_options");
            if (!TextUtils.isEmpty(options)) {
                AppPermissions appPermissions = new Gson().fromJson(options, AppPermissions.class);
                if (appPermissions != null && appPermissions.getContentMilestone() != null && appPermissions.getContentMilestone().isAllowed()) {
                    isSurveyEnabled = true;
                }
            }
            return isSurveyEnabled;
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }

    /**
     * True only when the stored hub parses, has a features object and hasFeed returns true. The
     * feed check gates chat through isChatEnabled and menu type 1.
     */
    public static boolean isFeedEnabled(Context context) {
        try {
            boolean isFeedEnabled = false;
            String hub = AppSettings.readString(context, "app_dynamic_hub");
            if (!TextUtils.isEmpty(hub)) {
                AppHub appHub = new Gson().fromJson(hub, AppHub.class);
                if (appHub != null && appHub.getFeatures() != null && appHub.getFeatures().hasFeed()) {
                    isFeedEnabled = true;
                }
            }
            return isFeedEnabled;
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }

    /**
     * True when any one of the poll, survey, quiz or group features is on. The local variable name
     * does not change the result.
     */
    public static boolean hasAnyPostFeature(Context context) {
        try {
            boolean isFeedEnabled = false;
            String hub = AppSettings.readString(context, "app_dynamic_hub");
            if (!TextUtils.isEmpty(hub)) {
                AppHub appHub = new Gson().fromJson(hub, AppHub.class);
                if (appHub != null && appHub.getFeatures() != null && (appHub.getFeatures().hasPoll()
                        || appHub.getFeatures().hasSurvey()
                        || appHub.getFeatures().hasQuiz() || appHub.getFeatures().hasGroup()))
                    isFeedEnabled = true;
            }
            return isFeedEnabled;
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }

    public static boolean isMediaEnabled(Context context) {
        try {
            boolean isMediaEnabled = false;
            String options = AppSettings.readString(context, "app_dynamic_options");
            if (!TextUtils.isEmpty(options)) {
                AppPermissions appPermissions = new Gson().fromJson(options, AppPermissions.class);
                if (appPermissions != null && appPermissions.getContentRecognition() != null && appPermissions.getContentNews().isEnabled()) {
                    isMediaEnabled = true;
                }
            }
            return isMediaEnabled;
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }

    public static void setPostEnabled(boolean enabled) {
        postEnabled = enabled;
    }


    /**
     * True when the recognition section is present and its isEnabled flag is set; missing options
     * or a parse error give false.
     */
    public static boolean isEventsEnabled(Context context) {
        try {
            boolean isEventsEnabled = false;
            String options = AppSettings.readString(context, "app_dynamic_options");
            if (!TextUtils.isEmpty(options)) {
                AppPermissions appPermissions = new Gson().fromJson(options, AppPermissions.class);
                if (appPermissions != null && appPermissions.getContentRecognition() != null && appPermissions.getContentRecognition().isEnabled()) {
                    isEventsEnabled = true;
                }
            }
            return isEventsEnabled;
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }

    public static void setChatEnabled(boolean enabled) {
        chatEnabled = enabled;
    }


    /**
     * True whenever the options contain a home-screen-sorting section at all; the section's
     * contents are not inspected.
     */
    public static boolean hasBadgePermission(Context context) {
        try {
            boolean hasBadgePermission = false;
            String options = AppSettings.readString(context, "app_dynamic_options");
            if (!TextUtils.isEmpty(options)) {
                AppPermissions appPermissions = new Gson().fromJson(options, AppPermissions.class);
                if (appPermissions != null && appPermissions.getHomeScreenSorting() != null) {
                    hasBadgePermission = true;
                }
            }
            return hasBadgePermission;
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }

    /**
     * Reads only the hub's hasLive flag. canUseEitherFeature pairs it with isSurveyEnabled.
     */
    public static boolean isLiveEnabled(Context context) {
        try {
            boolean isLiveEnabled = false;
            String hub = AppSettings.readString(context, "app_dynamic_hub");
            if (!TextUtils.isEmpty(hub)) {
                AppHub appHub = new Gson().fromJson(hub, AppHub.class);
                if (appHub != null && appHub.getFeatures() != null) {
                    if (appHub.getFeatures().hasLive()) {
                        isLiveEnabled = true;
                    }
                }
            }
            return isLiveEnabled;
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }

    /**
     * Reads only the hub's hasPoll flag, with the same false results for empty storage or parse
     * errors.
     */
    public static boolean isPollEnabled(Context context) {
        try {
            boolean isPollEnabled = false;
            String hub = AppSettings.readString(context, "app_dynamic_hub");
            if (!TextUtils.isEmpty(hub)) {
                AppHub appHub = new Gson().fromJson(hub, AppHub.class);
                if (appHub != null && appHub.getFeatures() != null) {
                    if (appHub.getFeatures().hasPoll()) {
                        isPollEnabled = true;
                    }
                }
            }
            return isPollEnabled;
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }

    /**
     * Reads only the hub's hasGroup flag. canUseEitherFeature pairs it with isRecognitionEnabled.
     */
    public static boolean isGroupEnabled(Context context) {
        try {
            boolean isGroupEnabled = false;
            String hub = AppSettings.readString(context, "app_dynamic_hub");
            if (!TextUtils.isEmpty(hub)) {
                AppHub appHub = new Gson().fromJson(hub, AppHub.class);
                if (appHub != null && appHub.getFeatures() != null) {
                    if (appHub.getFeatures().hasGroup()) {
                        isGroupEnabled = true;
                    }
                }
            }
            return isGroupEnabled;
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }


    public static String encodeUrlSafely(String url) {
        try {
            // encode only when decoding leaves the url unchanged, i.e. it is not encoded yet
            if (Uri.decode(url).equals(url)) {
                // Characters in the allowed list, including '%', are left as they are. Example:
                // "my file.pdf" decodes to itself and becomes "my%20file.pdf", while
                // "my%20file.pdf" decodes to something different and is returned untouched.
                url = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
            }
            return url;
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
        return url;
    }


    /**
     * Reads the hub's hasRewards flag; empty storage or a parse error gives false.
     */
    public static boolean isRewardsEnabled(Context context) {
        try {
            boolean isRewardsEnabled = false;
            String hub = AppSettings.readString(context, "app_dynamic_hub");
            if (!TextUtils.isEmpty(hub)) {
                AppHub appHub = new Gson().fromJson(hub, AppHub.class);
                if (appHub != null && appHub.getFeatures() != null) {
                    if (appHub.getFeatures().hasRewards()) {
                        isRewardsEnabled = true;
                    }
                }
            }
            return isRewardsEnabled;
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }

    /**
     * The extension comes from MimeTypeMap.getFileExtensionFromUrl, and its MIME type from the
     * platform table. An unknown or missing extension yields no type, so the result is false.
     */
    public static boolean isImageUrl(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return !TextUtils.isEmpty(type) && type.equalsIgnoreCase("image/*");
    }


    /**
     * Ends any active session and restarts login carrying the token extra "extra_su_token".
     * Teardown runs only when AppSettings reports a logged-in user, and unlike backToLogin it does
     * not reset the token authenticator or check the exit flag. Login is started in every case,
     * with NEW_TASK and CLEAR_TASK so the old task's activities are dropped. A non-Activity
     * context fails at the cast and the failure is logged.
     */
    public static void restartLoginWithToken(Context context, String su_token) {
        try {
            if (AppSettings.isUserLoggedIn) {
                ChatListManager.getInstance().clearMessages(context);
                ChatManager.getInstance().clearAllMessages(context);
                ChatEventListener.getInstance(((Activity) context).getApplication()).disconnectSocket();
                ChatEventListener.reset();
                AppSettings.setUserExit(context, true);
                AppSettings.clearUserSession(context);
                HubAppHelper.cancelNotifications(context);
                ThemeUtils.clearStyles();
            }
            Intent intent = new Intent(new Intent(context, LoginActivity.class));
            intent.putExtra("extra_su_token", su_token);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            ((Activity) context).finish();
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Reads the hub's hasAlbum flag, returning false when nothing is stored or parsing fails.
     */
    public static boolean isAlbumEnabled(Context context) {
        try {
            boolean isAlbumEnabled = false;
            String hub = AppSettings.readString(context, "app_dynamic_hub");
            if (!TextUtils.isEmpty(hub)) {
                AppHub appHub = new Gson().fromJson(hub, AppHub.class);
                if (appHub != null && appHub.getFeatures() != null) {
                    if (appHub.getFeatures().hasAlbum()) {
                        isAlbumEnabled = true;
                    }
                }
            }
            return isAlbumEnabled;
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }

    /**
     * An empty or null URL shows a long toast instead of launching the player.
     */
    public static void playVideo(Context context, String url) throws Exception {

        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, context.getString(StringResources.no_video_attached), Toast.LENGTH_LONG).show();
        } else {
            VideoPlayerActivity.launch(context, url);
        }
    }

    /**
     * Decided by the hub's hasAlbum flag; no other feature flag is read.
     */
    public static boolean isVideoEnabled(Context context) {
        try {
            boolean isVideoEnabled = false;
            String hub = AppSettings.readString(context, "app_dynamic_hub");
            if (!TextUtils.isEmpty(hub)) {
                AppHub appHub = new Gson().fromJson(hub, AppHub.class);
                if (appHub != null && appHub.getFeatures() != null) {
                    if (appHub.getFeatures().hasAlbum()) {
                        isVideoEnabled = true;
                    }
                }
            }
            return isVideoEnabled;
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }


    /**
     * Sends the URL to whichever app handles ACTION_VIEW. Nothing is caught here, so
     * ActivityNotFoundException reaches the caller.
     */
    public static void openInBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * True when the social-post section is present and reports isEnabled.
     */
    public static boolean isInteractionsEnabled(Context context) {
        try {
            boolean isInteractionsEnabled = false;
            String options = AppSettings.readString(context, "app_dynamic_options");
            if (!TextUtils.isEmpty(options)) {
                AppPermissions appPermissions = new Gson().fromJson(options, AppPermissions.class);
                if (appPermissions != null && appPermissions.getSocialPost() != null && appPermissions.getSocialPost().isEnabled()) {
                    isInteractionsEnabled = true;
                }
            }
            return isInteractionsEnabled;
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }

    /**
     * The span covers every character, from 0 to the length, and flags 0 apply the default span
     * behaviour.
     */
    public static SpannableString colorText (String text, int color) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), 0);

        return spannable;
    }


    /**
     * Enqueues the updater only when the running-service scan does not find it. The check and the
     * enqueue are separate steps, so two callers racing can both enqueue.
     */
    public static void startUpdaterService(Context context) {
        boolean isServiceRunning = HubAppHelper.isServiceRunning(context, AppUpdaterService.class);
        if (!isServiceRunning) {
            AppUpdaterService.enqueue(context, new Intent(context, AppUpdaterService.class));
        }
    }

    /**
     * Returns true without reading the context.
     */
    public static boolean isAlwaysAllowed(Context context) {
        return true;
    }

    /**
     * Returns true without reading the context.
     */
    public static boolean isAlwaysAvailable(Context context) {
        return true;
    }

    public static void scheduleRefresh(Context context) {
        try {
            // new Handler() binds to the calling thread's Looper. On a thread without one it
            // throws, and that is logged here. The task keeps the context reference for 5 seconds,
            // until it runs.
            new Handler().postDelayed(new ContextTask(context), 5000L);
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    public static void checkCompatibility(Context context) {
        String android_version_error = HubAppHelper.getAndroidVersionError(context);
        if (android_version_error != null) {
            // Matches the exact text returned by getAndroidVersionError, so only that error shows
            // the dialog.
            if (android_version_error.equalsIgnoreCase("requires Android 4.3")) {
                showCompatibilityError(context);
            }
        }
    }

    /**
     * Handles content shared into the app, carried as a ShareIntentData under
     * "extra_param_result_key". An ACTION_VIEW share is treated as a deep link and navigated from
     * its URI string. Any other action opens the post composer with the same data attached.
     * Failures are logged.
     */
    public static void handleShareIntent(androidx.appcompat.app.AppCompatActivity baseActivity, Intent intent) {
        try {
            if (intent != null) {
                if (intent.hasExtra("extra_param_result_key")) {
                    ShareIntentData shareIntentData = (ShareIntentData) intent.getParcelableExtra("extra_param_result_key");

                    if (shareIntentData.getAction().equals(Intent.ACTION_VIEW)) {

                        DeepLinkUtils.navigateToDeepLink(baseActivity, shareIntentData.getUri().toString());

                    } else if (shareIntentData != null) {
                        // The intent is built from AppSettings.context but started from
                        // baseActivity, so the composer opens in the caller's task.
                        Intent postIntent = new Intent(AppSettings.context, PostFeedActivityNew.class);
                        postIntent.putExtra("extra_param_result_key", shareIntentData);
                        baseActivity.startActivity(postIntent);
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Copies only the non-empty colour strings into a map under fixed keys, stores it as JSON and
     * reloads ThemeUtils. Example: a style with only a toolbar background of "#FF0000" stores
     * {"app_toolbar_background_color":"#FF0000"}. A null style stores "", which removes the custom
     * colours. Saving always comes before loadStyleMap, so the reload sees the new map.
     */
    public static void saveStyle(Context context, AppStyle appStyle) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            Gson gson = new Gson();
            if (appStyle != null) {
                if (!TextUtils.isEmpty(appStyle.getToolbarBackgroundColor())) {
                    map.put("app_toolbar_background_color", appStyle.getToolbarBackgroundColor());
                }
                if (!TextUtils.isEmpty(appStyle.getToolbarForegroundColor())) {
                    map.put("app_toolbar_foreground_color", appStyle.getToolbarForegroundColor());
                }
                if (!TextUtils.isEmpty(appStyle.getLogoBackgroundColor())) {
                    map.put("app_logo_background_color", appStyle.getLogoBackgroundColor());
                }
                if (!TextUtils.isEmpty(appStyle.getMenuBarBackgroundColor())) {
                    map.put("menu_bar_background_color", appStyle.getMenuBarBackgroundColor());
                }
                if (!TextUtils.isEmpty(appStyle.getMenuItemBackgroundColor())) {
                    map.put("menu_item_background_color", appStyle.getMenuItemBackgroundColor());
                }
                if (!TextUtils.isEmpty(appStyle.getMenuItemForegroundColor())) {
                    map.put("menu_item_foreground_color", appStyle.getMenuItemForegroundColor());
                }
                if (!TextUtils.isEmpty(appStyle.getMenuBadgeBackgroundColor())) {
                    map.put("menu_badge_background_color", appStyle.getMenuBadgeBackgroundColor());
                }
                if (!TextUtils.isEmpty(appStyle.getMenuBadgeForegroundColor())) {
                    map.put("menu_badge_foreground_color", appStyle.getMenuBadgeForegroundColor());
                }
                if (!TextUtils.isEmpty(appStyle.getSubmenuBackgroundColor())) {
                    map.put("submenu_background_color", appStyle.getSubmenuBackgroundColor());
                }
                if (!TextUtils.isEmpty(appStyle.getSubmenuForegroundColor())) {
                    map.put("submenu_foreground_color", appStyle.getSubmenuForegroundColor());
                }
                if (!TextUtils.isEmpty(appStyle.getTabBarSelectedBackgroundColor())) {
                    map.put("app_tab_bar_selected_background_color", appStyle.getTabBarSelectedBackgroundColor());
                }
                if (!TextUtils.isEmpty(appStyle.getTabBarSelectedForegroundColor())) {
                    map.put("app_tab_bar_selected_foreground_color", appStyle.getTabBarSelectedForegroundColor());
                }
                if (!TextUtils.isEmpty(appStyle.getButtonForegroundColor())) {
                    map.put("app_button_foreground_color", appStyle.getButtonForegroundColor());
                }
                if (!TextUtils.isEmpty(appStyle.getButtonBackgroundColor())) {
                    map.put("app_button_background_color", appStyle.getButtonBackgroundColor());
                }
                AppSettings.setStyleHashMap(context, gson.toJson(map));
                ThemeUtils.loadStyleMap(context);
            } else {
                AppSettings.setStyleHashMap(context, "");
                ThemeUtils.loadStyleMap(context);
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Handles a chat notification intent carrying a Message. The history map is cleared first.
     * With chat enabled, the thread opens if the message allows sending, otherwise a toast
     * explains that the user is not a participant. The chat list opens instead when
     * "extra_open_chatlist" is set. The room's notification is cancelled whether or not chat is
     * enabled, and errors reach the caller.
     */
    public static void handleChatIntent(Activity mActivity, Intent intent) throws Exception {
        if (intent != null) {
            if (intent.getParcelableExtra("extra_para_message") != null) {

                // Cleared before any chat screen opens, so the screen starts from an empty history
                // map.
                app.helpers.AppUtils.messageHistoryMap.clear();
                Message msg = intent.getParcelableExtra("extra_para_message");

                if (HubAppHelper.isChatEnabled(mActivity)) {
                    if (!intent.getBooleanExtra("extra_open_chatlist", false)) {
                        if (msg != null && msg.isCanSend()) {
                            ChatActivity.start(mActivity, msg, null);
                        } else {
                            android.widget.Toast.makeText(mActivity, "" + mActivity.getString(StringResources.you_are_not_a_participant), android.widget.Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        Bundle bundle = new Bundle();
                        AppContentActivity.startWithFlags(mActivity, Intent.FLAG_ACTIVITY_NEW_TASK, AppContentActivity.ScreenType.CHAT_LIST, bundle);
                    }
                }

                NotificationManager notificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                // The stored collapse value is a Number in which -1 means that no notification id
                // was saved for this room; any other value is used as the notification id.
                if (AppSettings.getCollapseValue(AppSettings.context, msg.getRoomId()).doubleValue() != -1.0) {
                    notificationManager.cancel(AppSettings.getCollapseValue(AppSettings.context, msg.getRoomId()).intValue());
                }

            }
        }
    }

    /**
     * Same route as openLink's deep-link path, but with an AttachmentWebOpener and no
     * external-browser option. The context must be an AppCompatActivity, otherwise the error is
     * logged.
     */
    public static void openWithCallback(Context context, String url, String label, boolean isAttachmentPresent) {
        try {
            DeepLinkUtils.handleUrlWithScheme((androidx.appcompat.app.AppCompatActivity) context, url,
                    getTenantName(context),
                    new AttachmentWebOpener(isAttachmentPresent, context, label));
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    public static void setEnvironment(ServerEnvironment environment, Context context) {
        switch (environment) {
            case DEMO:
                // The saved "app_hub" value is what getManageUrl inserts into the manage host.
                AppSettings.saveString(context, "app_hub", "demo");
                AppSettings.apiServerUrl = AppSettings.demoApiHost;
                AppSettings.chatServerUrl = AppSettings.demoChatHost;
                break;
            case DEV:
                AppSettings.saveString(context, "app_hub", "dev");
                AppSettings.apiServerUrl = AppSettings.devApiHost;
                AppSettings.chatServerUrl = AppSettings.devChatHost;
                break;
            case STAGE:
                AppSettings.saveString(context, "app_hub", "stage");
                AppSettings.apiServerUrl = AppSettings.stageApiHost;
                AppSettings.chatServerUrl = AppSettings.stageChatHost;
                break;
            case LIVE:
                // LIVE leaves any earlier "app_hub" value in place, so getManageUrl keeps using
                // it.
                AppSettings.apiServerUrl = AppSettings.liveApiHost;
                AppSettings.chatServerUrl = AppSettings.liveChatHost;
                break;
            case QA:
                AppSettings.saveString(context, "app_hub", "qa");
                AppSettings.apiServerUrl = AppSettings.qaApiHost;
                AppSettings.chatServerUrl = AppSettings.qaChatHost;
                break;
            case LOCAL:
                AppSettings.saveString(context, "app_hub", "local");
                AppSettings.apiServerUrl = AppSettings.qaApiHostAlt;
                // LOCAL has no break, but the default case it runs into only breaks, so nothing
                // extra happens.
                AppSettings.chatServerUrl = AppSettings.localHost;
            default:
                break;
        }
        // Runs for every case, so the chosen hosts are persisted along with the in-memory fields.
        AppSettings.saveServerUrls(context);
    }

    /**
     * Routes the URL through DeepLinkUtils with a ShareAttachmentWebOpener, which also receives
     * the isShare flag. The context must be an AppCompatActivity.
     */
    public static void openFileDownload(Context context, String url, String label, boolean isAttachmentPresent, boolean isShare) {
        try {
            DeepLinkUtils.handleUrlWithScheme((androidx.appcompat.app.AppCompatActivity) context, url,
                    getTenantName(context),
                    new ShareAttachmentWebOpener(isAttachmentPresent, context, label, isShare));
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    public static void openWebView(Context context, String url, String label, boolean isAttachmentPresent, boolean isShare) {
        try {

            if (isAttachmentPresent) {
                if (!isImageUrl(url)) {
                    // encode only the file name part of the attachment url
                    int idx = url.lastIndexOf('/');
                    String replaceStrng = url.substring(idx + 1);
                    // If the rebuilt URI fails to parse, oldUrl stays null and the raw URL is
                    // used.
                    URI oldUrl = null;
                    try {
                        oldUrl = new URI(url.substring(0, idx + 1) + encodeUrlSafely(replaceStrng));
                    } catch (URISyntaxException ex) {
                        Utilities.Log(ex);
                    }
                    url = oldUrl != null ? oldUrl.toString() : url;
                }
            } else {
                url = encodeUrlSafely(url);
            }

            Intent webViewIntent = new Intent(context, WebViewActivity.class);
            webViewIntent.putExtra("URL", url);
            if (!TextUtils.isEmpty(label)) {
                webViewIntent.putExtra("LABEL", label);
            }
            webViewIntent.putExtra("IS_ATTACHMENT_PRESENT", isAttachmentPresent);
            webViewIntent.putExtra("IS_ATTACHMENT_SHARE", isShare);
            context.startActivity(webViewIntent);
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Only non-empty fields overwrite the matching AppSettings values; the rest keep their earlier
     * values, and the result is saved even when nothing changed. A null model saves nothing.
     */
    public static void applyDomainModel(Context context, DomainModel domainModel) {
        if (domainModel != null) {
            if (!TextUtils.isEmpty(domainModel.getAuthenticationUrl())) {
                AppSettings.authServerUrl = domainModel.getAuthenticationUrl();
            }
            if (!TextUtils.isEmpty(domainModel.getTenant())) {
                AppSettings.tenantKey = domainModel.getTenant();
            }
            if (!TextUtils.isEmpty(domainModel.getCompany())) {
                AppSettings.companyName = domainModel.getCompany();
            }
            AppSettings.saveCompanyInfo(context);
        }
    }

    /**
     * The view's background must be a GradientDrawable, otherwise the cast throws to the caller.
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
     * anything it cannot read. An empty colour leaves the drawable as it is. The same drawable
     * object is returned.
     */
    public static Drawable tintBackground(Context context, TextView statusView, String color) {
        Drawable background = statusView.getBackground();
        GradientDrawable shapeDrawable = (GradientDrawable) background;
        if (!TextUtils.isEmpty(color)) {
            shapeDrawable.setColor(Color.parseColor(color));
        }
        return shapeDrawable;
    }

    /**
     * Returns the menu's filter ids, or null when it has no options. Case 16 of openMenuItem
     * passes this value straight to the user list.
     */
    public static ArrayList<Integer> getMenuOptionIds(AppMenu menu) throws Exception {
        if (menu.getOptions() != null) {
            return menu.getOptions().getFilterIds();
        }
        return null;
    }

    /**
     * Interactions whose submissions require reportees open the reportee picker first; all others
     * open the welcome screen. Both receive the id, the title as "LABEL" and the whole model. A
     * null model does nothing, and launch failures are logged.
     */
    public static void openInteraction(Context context, InteractionDetailsModel model) {
        if (model != null) {
            try {
                Intent intent = null;
                if (model.getSubmissions() != null && model.getSubmissions().requiresReportees()) {
                    intent = new Intent(context, SurveyPickReporteesActivity.class);
                } else {
                    intent = new Intent(context, ActivityInteractionWelcome.class);
                }
                intent.putExtra("SELECTED_INTERACTION_ID", model.getId());
                intent.putExtra("LABEL", model.getTitle());
                intent.putExtra("SURVEY_DATA_RESULT", model);
                context.startActivity(intent);
            } catch (Exception ex) {
                Utilities.Log(ex);
            }
        }
    }

    /**
     * Builds an in-app share card from one of four model types: content, interaction, social post
     * or user profile. Any other object returns silently. Each type fills the preview's title,
     * description, link and image, plus the share record's id, type tag and share URL. The share
     * screen opens only when chat is enabled; otherwise a toast explains that the facility is
     * unavailable.
     */
    public static void shareContent(Activity mActivity, Object object) {
        try {
            InternalShare internalShare = new InternalShare();
            UrlPreview urlPreview;
            if (object instanceof Content) {
                urlPreview = new UrlPreview();
                urlPreview.setTitle(((Content) object).getTitle());
                if (!TextUtils.isEmpty(((Content) object).getDescription())) {
                    // strip html from the description for sharing
                    String description_without_html_tags = Html.fromHtml(((Content) object).getDescription()).toString();
                    // Descriptions longer than 250 characters are cut to their first 250. Example:
                    // a 300-character plain text keeps characters 0 to 249.
                    urlPreview.setDescription((description_without_html_tags.length() > 250) ? description_without_html_tags.substring(0, 250) : description_without_html_tags);
                }
                urlPreview.setUrl(((Content) object).getSubtitle());
                // Content type 7 adds a third image fallback, the recognition type's image, after
                // the content image and the video thumbnail.
                if (((Content) object).getType() == 7) {
                    if (!TextUtils.isEmpty(((Content) object).getImageUrl())) {
                        urlPreview.setImageUrl(((Content) object).getImageUrl());
                    } else if (((Content) object).getVideo() != null && !TextUtils.isEmpty(((Content) object).getVideo().getThumbnailUrl())) {
                        urlPreview.setImageUrl(((Content) object).getVideo().getThumbnailUrl());
                    } else if (((Content) object).getRecognitionType() != null && !TextUtils.isEmpty(((Content) object).getRecognitionType().getImageUrl())) {
                        urlPreview.setImageUrl(((Content) object).getRecognitionType().getImageUrl());
                    }
                } else {
                    if (!TextUtils.isEmpty(((Content) object).getImageUrl())) {
                        urlPreview.setImageUrl(((Content) object).getImageUrl());
                    } else if (((Content) object).getVideo() != null && !TextUtils.isEmpty(((Content) object).getVideo().getThumbnailUrl())) {
                        urlPreview.setImageUrl(((Content) object).getVideo().getThumbnailUrl());
                    }
                }
                internalShare.setId(((Content) object).getId());
                internalShare.setTitle(((Content) object).getTitle());
                internalShare.setContentType(((Content) object).getType());
                internalShare.setShareUrl(((Content) object).getSubtitle());
                internalShare.setType("content");
            } else if (object instanceof InteractionDetailsModel) {
                urlPreview = new UrlPreview();
                urlPreview.setTitle(((InteractionDetailsModel) object).getTitle());
                if (!TextUtils.isEmpty(((InteractionDetailsModel) object).getDescription())) {
                    String desc = ((InteractionDetailsModel) object).getDescription();
                    urlPreview.setDescription((desc.length() > 250) ? desc.substring(0, 250) : desc);
                }
                // Interactions use their next-page token as both the preview link and the share
                // URL.
                urlPreview.setUrl(((InteractionDetailsModel) object).getNextPageToken());
                if (((InteractionDetailsModel) object).getImage() != null && !TextUtils.isEmpty(((InteractionDetailsModel) object).getImage().getImageUrl())) {
                    urlPreview.setImageUrl(((InteractionDetailsModel) object).getImage().getImageUrl());
                } else if (((InteractionDetailsModel) object).getImage() != null && ((InteractionDetailsModel) object).getImage().isVideo() && !TextUtils.isEmpty(((InteractionDetailsModel) object).getImage().getThumbnailUrl())) {
                    urlPreview.setImageUrl(((InteractionDetailsModel) object).getImage().getThumbnailUrl());
                }
                internalShare.setId(((InteractionDetailsModel) object).getId());
                internalShare.setTitle(((InteractionDetailsModel) object).getTitle());
                internalShare.setShareUrl(((InteractionDetailsModel) object).getNextPageToken());
                internalShare.setType("interaction");
            } else if (object instanceof SocialFeedDataModel) {
                urlPreview = new UrlPreview();
                urlPreview.setUrl(((SocialFeedDataModel) object).getDataKey());
                if (((SocialFeedDataModel) object).getMedia() != null && !((SocialFeedDataModel) object).getMedia().isEmpty()) {
                    // Only the first media item is used: a video contributes its thumbnail,
                    // otherwise its image URL is used when present.
                    if (((SocialFeedDataModel) object).getMedia().get(0) != null && ((SocialFeedDataModel) object).getMedia().get(0).isVideo() && !TextUtils.isEmpty(((SocialFeedDataModel) object).getMedia().get(0).getThumbnailUrl())) {
                        urlPreview.setImageUrl(((SocialFeedDataModel) object).getMedia().get(0).getThumbnailUrl());
                    } else if (((SocialFeedDataModel) object).getMedia().get(0) != null && !TextUtils.isEmpty(((SocialFeedDataModel) object).getMedia().get(0).getImageUrl())) {
                        urlPreview.setImageUrl(((SocialFeedDataModel) object).getMedia().get(0).getImageUrl());
                    }
                }
                internalShare.setId(((SocialFeedDataModel) object).getId());
                internalShare.setType("socialfeed");
                internalShare.setShareUrl(((SocialFeedDataModel) object).getDataKey());
                SocialFeedDataModel feedDataModel = ((SocialFeedDataModel) object);
                if (!TextUtils.isEmpty(feedDataModel.getPostText())) {
                    // The spannable is built from the post text and then read back through
                    // String.valueOf, so the description is the formatted text without its
                    // styling.
                    feedDataModel.buildPostSpannable(mActivity, false);
                    String description_latest = String.valueOf(feedDataModel.getPostSpannable());
                    urlPreview.setDescription((description_latest.length() > 250) ? description_latest.substring(0, 250) : description_latest);
                }

            } else if (object instanceof UserData) {
                UserData user = (UserData) object;
                urlPreview = new UrlPreview();
                urlPreview.setUrl(((UserData) object).getUrl());
                // Profiles use the full name as the title and the bio as the description, with no
                // length cut.
                urlPreview.setTitle(Utilities.getUserName(user.getFirstName(), user.getLastName()));
                if (!TextUtils.isEmpty(user.getImageUrl())) {
                    urlPreview.setImageUrl(user.getImageUrl());
                }
                if (!TextUtils.isEmpty(user.getBio())) {
                    urlPreview.setDescription(user.getBio());
                }
                internalShare.setId(((UserData) object).getId());
                internalShare.setType("profile");
                internalShare.setShareUrl(((UserData) object).getUrl());
                internalShare.setTitle(Utilities.getUserName(user.getFirstName(), user.getLastName()));
            } else {
                return;
            }
            internalShare.setUrlPreview(urlPreview);
            if (HubAppHelper.isChatEnabled(mActivity)) {
                InternalShareActivity.start(mActivity, internalShare);
            } else {
                Toast.makeText(mActivity, mActivity.getString(StringResources.not_have_facility), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * True only for a non-null user who is not the cached current user, while chat is enabled, and
     * whose permissions allow both creating and receiving messages. Missing permissions or any
     * error give false.
     */
    public static boolean canMessageUser(Context context, UserData userData) {
        try {
            if (userData != null && userData.getId() != AppSettings.getCachedUserId(context) && HubAppHelper.isChatEnabled(context)) {
                if (userData.getPermissions() != null) {
                    if (userData.getPermissions().canCreate() && userData.getPermissions().canReceive()) {
                        return true;
                    }
                }

            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
        return false;
    }

    /**
     * Builds the like line under content, where otherCount is likes minus one. It returns "" for
     * null content or an empty liker list, and null when anything throws.
     */
    public static String getLikesText(Context context, Content content) {

        String likesText = "";
        try {
            if (content == null || content.getLikedUsers() == null || content.getLikedUsers().isEmpty()) {
                return likesText;
            }

            String name = "";
            // Example: 4 likes including the viewer gives otherCount 3.
            int otherCount = content.getLikeCount() - 1;
            if (content.isLiked()) {
                // Viewer liked with no one else: the fixed "you like this" text.
                if (otherCount == 0) {
                    likesText = AppSettings.context.getResources().getString(StringResources.you_like_this);
                } else if (otherCount == 1 && content.getLikedUsers() != null && content.getLikedUsers().size() >= 1) {
                    if (content.getLikedUsers() != null && content.getLikedUsers().size() >= 1) {

                        for (int i = 0; i < content.getLikedUsers().size(); i++) {
                            if (content.getLikedUsers().get(i) != null && content.getLikedUsers().get(i).getId() != AppSettings.getCachedUserId(AppSettings.context)) {
                                name = Utilities.getUserName(content.getLikedUsers().get(i).getFirstName(), "");
                                break;
                            }
                        }

                    }


                    if (!TextUtils.isEmpty(name)) {

                        likesText = AppSettings.context.getResources().getString(StringRes.you_count, name) + AppSettings.context.getResources().getString(StringRes.like_this);

                    } else {

                        // If no other liker is found in the list, the text falls back to "you"
                        // plus the plural form for one other.
                        likesText = AppSettings.context.getResources().getString(StringRes.you) + " " + AppSettings.context.getResources().getQuantityString(PluralsResources.plurals_other, otherCount, otherCount);

                    }
                } else {
                    // Two or more others: "you" plus the plural string with otherCount. Example: 3
                    // likes gives "you" and the quantity 2.
                    likesText = AppSettings.context.getResources().getString(StringRes.you) + " " + AppSettings.context.getResources().getQuantityString(PluralsResources.plurals_other, otherCount, otherCount);
                }
            } else {

                if (content.getLikeCount() > 0) {
                    if (content.getLikeCount() == 1) {
                        // Viewer did not like and there is one like: the first liker's first name
                        // followed by "likes this".
                        likesText = Utilities.getUserName(content.getLikedUsers().get(0).getFirstName(), "") + AppSettings.context.getResources().getString(StringResources.likes_this);
                    } else if (content.getLikeCount() == 2 && content.getLikedUsers() != null && content.getLikedUsers().size() >= 2) {
                        // Two likes with at least two entries: both first names joined by the
                        // "and" pattern, then "like this".
                        likesText = context.getString(StringResources.and,
                                Utilities.getUserName(content.getLikedUsers().get(0).getFirstName(), ""),
                                Utilities.getUserName(content.getLikedUsers().get(1).getFirstName(), ""))
                                + context.getString(StringResources.like_this);
                    } else {
                        // Every other case names the first liker and adds the plural for
                        // otherCount. Example: 5 likes gives the first name and 4.
                        likesText = Utilities.getUserName(content.getLikedUsers().get(0).getFirstName(), "") + " " +
                                AppSettings.context.getResources().getQuantityString(PluralsResources.plurals_other, otherCount, otherCount);
                    }
                }
            }

        } catch (Exception ex) {
            Utilities.Log(ex);
            return null;
        }
        return likesText;

    }

    /**
     * Applies the same rules as getLikesText to a feed post. The content itself is not
     * null-checked: a null argument throws inside the try, is logged, and gives null rather than
     * "".
     */
    public static String getLikesTextForFeed(Activity activity, SocialFeedDataModel content) {

        String likesText = "";
        try {
            if (content.getLikedUsers() == null || content.getLikedUsers().isEmpty()) {
                return likesText;
            }

            String name = "";
            int otherCount = content.getLikeCount() - 1;
            if (content.isLiked()) {
                if (otherCount == 0) {
                    likesText = AppSettings.context.getResources().getString(StringResources.you_like_this);
                } else if (otherCount == 1 && content.getLikedUsers() != null && content.getLikedUsers().size() >= 1) {
                    if (content.getLikedUsers() != null && content.getLikedUsers().size() >= 1) {

                        for (int i = 0; i < content.getLikedUsers().size(); i++) {
                            if (content.getLikedUsers().get(i) != null && content.getLikedUsers().get(i).getId() != AppSettings.getCachedUserId(AppSettings.context)) {
                                name = Utilities.getUserName(content.getLikedUsers().get(i).getFirstName(), "");
                                break;
                            }
                        }

                    }


                    if (!TextUtils.isEmpty(name)) {

                        likesText = AppSettings.context.getResources().getString(StringRes.you_count, name) + AppSettings.context.getResources().getString(StringRes.like_this);

                    } else {

                        likesText = AppSettings.context.getResources().getString(StringRes.you) + " " + AppSettings.context.getResources().getQuantityString(PluralsResources.plurals_other, otherCount, otherCount);
                    }
                } else {
                    likesText = AppSettings.context.getResources().getString(StringRes.you) + " " + AppSettings.context.getResources().getQuantityString(PluralsResources.plurals_other, otherCount, otherCount);
                }
            } else {

                if (content.getLikeCount() > 0) {
                    if (content.getLikeCount() == 1) {
                        likesText = Utilities.getUserName(content.getLikedUsers().get(0).getFirstName(), "") + AppSettings.context.getResources().getString(StringResources.likes_this);
                    } else if (content.getLikeCount() == 2 && content.getLikedUsers() != null && content.getLikedUsers().size() >= 2) {
                        // Two likes with at least two entries use the activity's resources for the
                        // "and" pattern, while the other branches use AppSettings.context.
                        likesText = activity.getString(StringResources.and,
                                Utilities.getUserName(content.getLikedUsers().get(0).getFirstName(), ""),
                                Utilities.getUserName(content.getLikedUsers().get(1).getFirstName(), ""))
                                + activity.getString(StringResources.like_this);
                    } else {
                        likesText = Utilities.getUserName(content.getLikedUsers().get(0).getFirstName(), "") + " " +
                                AppSettings.context.getResources().getQuantityString(PluralsResources.plurals_other, otherCount, otherCount);
                    }
                }
            }

        } catch (Exception ex) {
            Utilities.Log(ex);
            return null;
        }
        return likesText;

    }

    /**
     * Dispatches a menu entry by its numeric type. Types 2, 5, 9 and 10 open a content list. Types
     * 3, 4 and 11 open an interaction list. Type 6 opens the leaderboard, 7 a link, 8 locations,
     * 15 the social feed and 16 the user list. Types 1, 12 and 13 depend on further checks, 17
     * does nothing, and any other type shows a "menu not available" toast. Fragments go to the
     * listener with an empty shared-element list.
     */
    public static void openMenuItem(Activity activity, BaseFragment.SharedElementListener listener, AppMenu menu, boolean canOpenRecognition) {
        try {
            switch (menu.getType()) {
                case 1:
                    // Type 1 opens the chat list only when the hub's feed feature is on; otherwise
                    // it does nothing, without a toast.
                    if (HubAppHelper.isFeedEnabled(activity)) {
                        openDefaultFragment(listener);
                    }
                    break;
                case 2: {
                    openMenuFragment(menu, listener);
                    break;
                }
                case 3: {
                    // Interaction-list types catch their own failures, so a bad menu is logged
                    // without reaching the outer handler.
                    try {
                        ArrayList<kotlin.Pair<View, String>> sharedViews = new ArrayList<>();
                        InteractionListFragment interactionListFragment = InteractionListFragment.newInstance(menu);
                        listener.addSharedElements(interactionListFragment, sharedViews);
                    } catch (Exception ex) {
                        Utilities.Log(ex);
                    }
                    break;
                }
                case 4: {
                    try {
                        ArrayList<kotlin.Pair<View, String>> sharedViews = new ArrayList<>();
                        InteractionListFragment interactionListFragment = InteractionListFragment.newInstance(menu);
                        listener.addSharedElements(interactionListFragment, sharedViews);
                    } catch (Exception ex) {
                        Utilities.Log(ex);
                    }
                    break;
                }
                case 5: {
                    openMenuFragment(menu, listener);
                    break;
                }
                case 7: {
                    if (menu.getOptions() != null && !TextUtils.isEmpty(menu.getOptions().getLink())) {
                        // The menu's isExternal flag becomes openLink's isCustomTab, so external
                        // links go to the system as plain ACTION_VIEW intents. A missing link does
                        // nothing.
                        HubAppHelper.openLink(activity, menu.getOptions().getLink(), menu.getLabel(), false, menu.getOptions().isExternal());
                    }
                    break;
                }
                case 8: {
                    ArrayList<kotlin.Pair<View, String>> sharedViews = new ArrayList<>();
                    listener.addSharedElements(LocationListFragment.newInstance(menu), sharedViews);
                    break;
                }
                case 9: {
                    openMenuFragment(menu, listener);
                    break;
                }
                case 10: {
                    openMenuFragment(menu, listener);
                    break;
                }
                case 11: {
                    try {
                        ArrayList<kotlin.Pair<View, String>> sharedViews = new ArrayList<>();
                        InteractionListFragment interactionListFragment = InteractionListFragment.newInstance(menu);
                        listener.addSharedElements(interactionListFragment, sharedViews);
                    } catch (Exception ex) {
                        Utilities.Log(ex);
                    }
                    break;
                }
                case 12: {
                    // A direct post opens the recognition composer with the menu's categories, but
                    // only when the menu is enabled, flagged for direct posting and the caller
                    // allows it; otherwise the content list opens.
                    if (menu.isEnabled() && menu.isDirectPost() && menu.getType() == 12 && canOpenRecognition) {
                        Intent intent = new Intent(activity, HEPostRecognition.class);
                        intent.putExtra("extra_categories", menu.getOptions().getCategories());
                        activity.startActivity(intent);
                    } else
                        openMenuFragment(menu, listener);
                    break;
                }

                case 16:

                    // An empty label is replaced by two spaces before reaching the user list.
                    UserListActivity.start(activity, getUserListMode(menu), !TextUtils.isEmpty(menu.getLabel())
                            ? menu.getLabel() : "  ", getMenuOptionIds(menu));

                    break;

                case 6:

                    ArrayList<kotlin.Pair<View, String>> sharedViews = new ArrayList<>();
                    LeaderBoardFragment leaderBoardFragment =
                            LeaderBoardFragment.newInstanceWithType(menu.getId(), menu.getSourceType(), menu.getLabel());
                    listener.addSharedElements(leaderBoardFragment, sharedViews);
                    break;

                case 13:
                    // Display mode 6 opens reward claiming. Mode 7 opens the reward page, but only
                    // when a reward URL is configured. Everything else shows the unavailable
                    // toast.
                    if (menu.getDisplayMode() == 6) {

                        ArrayList<kotlin.Pair<View, String>> rewardSharedViews = new ArrayList<>();
                        ClaimRewardsFragment rewardsFragment =
                                ClaimRewardsFragment.newInstance(menu.getLabel());
                        listener.addSharedElements(rewardsFragment, rewardSharedViews);

                    } else if (menu.getDisplayMode() == 7 && menu.getOptions() != null && !TextUtils.isEmpty(menu.getOptions().getRewardUrl())) {

                        ArrayList<kotlin.Pair<View, String>> rewardSharedViews = new ArrayList<>();
                        TangoRewardFragment fragment =
                                TangoRewardFragment.newInstanceWithLabel(menu.getOptions().getRewardUrl(), true, menu.getLabel());
                        listener.addSharedElements(fragment, rewardSharedViews);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(StringResources.menu_not_available), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 15:

                    ArrayList<kotlin.Pair<View, String>> feedSharedViews = new ArrayList<>();
                    SocialFeedFragment socialFragment =
                            SocialFeedFragment.newInstanceFromMenu(menu);
                    listener.addSharedElements(socialFragment, feedSharedViews);
                    break;
                // Type 17 is matched on purpose so that it skips the default toast.
                case 17:
                    break;
                default:
                    Toast.makeText(activity, activity.getResources().getString(StringResources.menu_not_available), Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Opens the chat list through the listener, with an empty shared-element list.
     */
    public static void openDefaultFragment (BaseFragment.SharedElementListener listener) throws Exception {
        ArrayList<kotlin.Pair<View, String>> sharedViews = new ArrayList<>();
        ChatListFragment chatListFragment = ChatListFragment.newInstance();
        listener.addSharedElements(chatListFragment, sharedViews);
    }

    /**
     * Opens the content list built from the menu, with an empty shared-element list; several menu
     * types share this path.
     */
    public static void openMenuFragment (AppMenu menu, BaseFragment.SharedElementListener listener) throws Exception {
        ArrayList<kotlin.Pair<View, String>> sharedViews = new ArrayList<>();
        ContentListFragment fragment = ContentListFragment.newInstanceFromMenu(menu);
        listener.addSharedElements(fragment, sharedViews);
    }

    /**
     * Picks the background image URL that matches the screen density and saves it under
     * "bg_image_url". Densities from 0.75 to 1.5 use mdpi, above 1.5 to 2 use xhdpi, and above 2
     * to 3 use xxhdpi; anything else uses xxxhdpi. Example: a density of 2.625 picks xxhdpi and
     * 3.5 picks xxxhdpi. A null style or image leaves the saved URL unchanged.
     */
    public static void updateBackgroundImage(Context context, AppStyle appStyle) {
        if (appStyle != null && appStyle.getBackgroundImage() != null) {
            float displayDensity = context.getResources().getDisplayMetrics().density;
            String backgroundImageUrl = "";
            if (displayDensity >= 0.75f && displayDensity <= 1.5f) {
                backgroundImageUrl = appStyle.getBackgroundImage().getMdpiUrl();
            } else if (displayDensity > 1.5f && displayDensity <= 2f) {
                backgroundImageUrl = appStyle.getBackgroundImage().getXhdpiUrl();
            } else if (displayDensity > 2f && displayDensity <= 3f) {
                backgroundImageUrl = appStyle.getBackgroundImage().getXxhdpiUrl();
            } else {
                backgroundImageUrl = appStyle.getBackgroundImage().getXxxhdpiUrl();
            }
            Utilities.e("BackgroundImage", backgroundImageUrl);
            AppSettings.saveString(context, "bg_image_url", backgroundImageUrl);
        }
    }
}
