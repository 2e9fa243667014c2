/*
 * Holds the app's configuration and session state in public static fields and copies it to and
 * from Android SharedPreferences and a SecurePreferences store, with model objects kept as Gson
 * JSON strings. Sign-in code sets the static fields and then calls the save methods
 * (saveDeviceState, saveCompanyInfo, saveServerUrls, saveUserData, saveAppHub), while startup code
 * calls loadState, loadAuthState, loadSupportInfo and loadServerUrls to copy the stored values
 * back. clearUserSession removes both copies. Most keys live in one main preferences file, some in
 * a secondary file, and a few in the "shared" and "HUB_KEY" files. The methods with no Context
 * parameter use the static context field, which only loadState and loadAuthState set, so one of
 * those must run first.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import app.api.GsonHolder;
import app.api.HeaderUtils;
import app.utils.DensityUtils;

import com.google.gson.JsonSyntaxException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybenex.app.model.TokenModel;
import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;
import com.cybenex.dashboard.newmodels.appstylemodels.AppStyle;
import com.cybenex.dashboard.newmodels.appstylemodels.AppUILabelItem;
import com.cybenex.users.newmodels.AppUpdateData;
import com.cybenex.util.Utilities;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide settings held in static fields and backed by several SharedPreferences files
 * ("HubEngage", "CybeNex", "shared", "HUB_KEY") plus an encrypted "hubengage" store. Static
 * state must be reloaded with loadState or loadAuthState after process start, because only the
 * persisted copies survive it.
 */
public class AppSettings {
    /**
     * Written to storage by setLoginState, read back by loadState and reset by clearUserSession.
     * It shares its name with the isUserLoggedIn(Context) method, which Java allows because fields
     * and methods have separate namespaces, but that method reads a different key.
     */
    public static boolean isUserLoggedIn = false;
    public static boolean isDebugMode = false;
    public static boolean isOfflineMode = false;
    public static boolean isAppKeyValid = false;
    /**
     * Stays null until loadAuthState runs, which stores 0 when no expiry was saved;
     * clearUserSession sets it to 0L. Unboxing it while it is still null throws.
     */
    public static Long accessTokenExpiry;
    /**
     * accessToken and refreshToken are filled from the secure store by loadAuthState. locale comes
     * from loadState, saveUserData or loadUserData, and each of these also copies it to
     * DensityUtils.language.
     */
    public static String accessToken, locale, refreshToken, urlScheme = "https://";
    public static String timeZoneId = "";
    /**
     * apiServerUrl and chatServerUrl go to the secure store through saveServerUrls and come back
     * through loadServerUrls.
     */
    public static String apiServerUrl = "";
    public static String chatServerUrl = "";
    /**
     * Saved with the company info by saveCompanyInfo and restored by loadSupportInfo.
     */
    public static String authServerUrl = "";
    /**
     * In-memory copy only; getTenantKey ignores this field and reads the stored value.
     */
    public static String tenantKey = "";
    public static String companyName = "";
    public static String supportEmail = "";
    public static boolean isAdmin = false;
    public static String userAccessSub;
    /**
     * Set by saveUserData, loadUserData and getCachedUserId, and read by getUserId, which never
     * falls back to storage.
     */
    public static UserData currentUser;
    public static TokenModel currentToken;
    /**
     * Replaced by loadAppStyle whenever a stored style parses; getLogoUrl can also set it to null
     * when nothing is stored.
     */
    public static AppStyle appStyle;
    public static AppHub appHub;
    /**
     * Chosen by matchLabelItem from appStyle's label languages; it keeps its old value when no
     * language matches.
     */
    public static AppUILabelItem matchedLabelItem;
    public static boolean isFirstRun = true;
    public static int appOpenCount;
    /**
     * deviceId and deviceToken are loaded from the secure store by loadState. clearUserSession
     * nulls only deviceToken in memory, although resetting the store drops both stored copies.
     */
    public static String deviceId = "";
    public static String deviceToken = "";
    public static String apiKey = "";
    public static String languageCode = "";
    /**
     * Bare host names with no scheme or path, one API host and one chat host for each backend
     * environment.
     */
    public static String liveApiHost = "apiv2.company.example";
    public static String liveChatHost = "chatv2.company.example";
    /** The admin console's host; %s takes the tenant's part in front of it ("acme." or, on a hub, "acme.demo-"). */
    public static String manageHost = "%scompany.example";
    public static String demoApiHost = "apiv2.demo-backend.example";
    public static String demoChatHost = "chatv2.demo-backend.example";
    public static String qaApiHost = "apiv2.qa-backend.example";
    public static String qaChatHost = "chatv2.qa-backend.example";
    public static String stageApiHost = "apiv2.stage-backend.example";
    public static String stageChatHost = "chatv2.stage-backend.example";
    public static String devApiHost = "apiv2.dev-backend.example";
    public static String devChatHost = "chatv2.dev-backend.example";
    public static String qaApiHostAlt = "apiv2.qa-backend.example";
    public static String localHost = "192.168.0.107:3000";
    public static boolean isSessionExpired = false;
    public static boolean isGreetingShown;
    public static boolean isAppInBackground;
    public static boolean isMenuLoaded;
    public static boolean isDeepLinkPending;
    /**
     * Set only by loadState and loadAuthState. saveAppUpdateData, loadAppUpdateData,
     * saveTodaysWish, loadTodaysWish, setBirthdayShown and setAnniversaryShown dereference it and
     * throw if neither has run.
     */
    public static Context context;
    public static int refreshCount = 0;
    public static int selectedTabIndex = -1;
    public static Locale currentLocale = null;
    public static int permissionRequestCode = 111;
    /** Set while the update screen downloads the new build, so the update prompt is not shown again; cleared when the download ends or fails. */
    public static boolean isUpdateInProgress = false;
    /** The first-login flag of the sign-in token: the home screen then shows the full tour. */
    public static boolean isFirstLogin = false;
    public static String lastAppVersion;
    public static int pendingNotificationId;
    public static boolean greetingShown;
    public static boolean greetingDialogShown;
    public static boolean externalActivityLaunched;
    public static boolean isReturningFromPermission;
    public static boolean isProfileUpdatePending;

    /**
     * TextUtils.isEmpty also covers null, so callers always get a non-null string, "" when no code
     * is set.
     */
    public static String getLanguageCode() {
        String lang = "";
        if (!TextUtils.isEmpty(languageCode)) {
            lang = languageCode;
        }
        return lang;
    }

    /**
     * commit writes to disk before returning. The same key is read by getLocale and loadState.
     */
    public static void setLocale(Context context, String locale) {
        SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString("LOCALE", locale);
        editor.commit();
    }

    /**
     * Falls back to the value saved by setDefaultLocale, and that falls back to "", so this never
     * returns null.
     */
    public static String getLocale(Context context) {
        SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        String locale = pref.getString("LOCALE", AppSettings.getDefaultLocale(context));
        return locale;
    }

    /** The stored setting that screens apply before reading texts: the app language. */
    public static String readSetting(Context context) {
        return getLocale(context);
    }

    /**
     * Uses the static context rather than a parameter, so it throws if loadState or loadAuthState
     * has not run.
     */
    public static void saveAppUpdateData(AppUpdateData appUpdateData) throws Exception {
        SharedPreferences prefs = context.getSharedPreferences("CybeNex", Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(appUpdateData);
        editor.putString("appDetails", json);
        editor.commit();
    }

    /**
     * The default "" makes Gson return null, so the result is null until saveAppUpdateData has
     * stored something.
     */
    public static AppUpdateData loadAppUpdateData() {
        SharedPreferences prefs = context.getSharedPreferences("CybeNex", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("appDetails", "");

        return gson.fromJson(json, AppUpdateData.class);
    }

    public static void setDefaultLocale(Context context, String ln) {
        SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString("DEFAULT_LOCALE", ln);
        editor.commit();
    }

    public static String getDefaultLocale(Context context) {
        SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        String ln = pref.getString("DEFAULT_LOCALE", "");
        return ln;
    }

    /**
     * Reads the stored tenant key from the secure store rather than the static tenantKey field.
     * readSecureString already catches its own failures, so the result is its value, or "" when
     * the store throws.
     */
    public static String getTenantKey(Context context) {
        String tenantKey = "";
        try {
            tenantKey = readSecureString(context, "app_tenant_key");
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return tenantKey;
    }

    /**
     * Reads the secondary file and returns null when absent. This is a different value from the
     * app open session that saveAppSession keeps in the main file.
     */
    public static String getSessionId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("CybeNex", Context.MODE_PRIVATE);
        String id = sp.getString("sessionId", null);
        return id;
    }

    /**
     * Reads a "deviceId" key in the secondary file. It is separate from the static deviceId that
     * loadState fills from the secure store, and can be null.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("CybeNex", Context.MODE_PRIVATE);
        String id = sp.getString("deviceId", null);
        return id;
    }

    /**
     * Returns -1 when no user is in memory. Unlike getCachedUserId it never reads storage.
     */
    public static int getUserId() {
        int userId = -1;
        try {
            if (currentUser != null) {
                userId = currentUser.getId();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return userId;
    }

    /**
     * Stored as an int rather than a boolean. The default 1 means notifications count as enabled
     * until setNotificationEnabled writes another value.
     */
    public static int getNotificationEnabled(Context context) {
        SharedPreferences pref = context.getSharedPreferences("CybeNex", Context.MODE_PRIVATE);
        int result = pref.getInt("notification_enable_key", 1);
        return result;
    }

    public static void setNotificationEnabled(Context context, int result) {
        SharedPreferences pref = context.getSharedPreferences("CybeNex", Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putInt("notification_enable_key", result);
        editor.commit();
    }

    /**
     * Reads "loggedin" in the "CybeNex" file. This key is separate from
     * "is_user_logged_in_key", which setLoginState writes and loadState reads in
     * "HubEngage", so the two flags can disagree.
     */
    public static boolean isUserLoggedIn(Context context) {
        SharedPreferences pref = context.getSharedPreferences("CybeNex", Context.MODE_PRIVATE);
        boolean result = pref.getBoolean("loggedin", false);
        return result;
    }

    /**
     * Parses the JSON string under "userInfo" in the "shared" file. An empty or unparsable string,
     * or a missing or non-integer "id", throws JSONException and gives -1. For example {"id":42}
     * gives 42, and "" gives -1.
     */
    public static int getUserInfoId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
        JSONObject jsonObj;
        String userInfo = sp.getString("userInfo", "");
        try {
            jsonObj = new JSONObject(userInfo);
            Utilities.e("ABC", "Id successfully retrieved.. " + jsonObj.getInt("id"));
            return jsonObj.getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns null when no hub key has been stored.
     */
    public static String getHubKey(Context context) {
        SharedPreferences sp = context.getSharedPreferences("HUB_KEY", Context.MODE_PRIVATE);
        String key = sp.getString("hubkey", null);
        return key;
    }

    /**
     * Like readString but without the context null check. A null context throws inside the try and
     * is logged, so the result is still "".
     */
    public static String readRawString(Context context, String key) {
        try {
            SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            String value = pref.getString(key, "");
            return value;
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return "";
    }

    /**
     * apply updates memory and schedules the disk write; the commit that follows on the same
     * editor then writes to disk before the method returns.
     */
    public static void saveString(Context context, String key, String value) {
        try {
            SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            Editor editor = pref.edit();
            editor.putString(key, value);
            editor.apply();
            editor.commit();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Only apply is called here, so the disk write is asynchronous. Reads of the same file in this
     * process still see the new value at once.
     */
    public static void saveInt(Context context, String key, int value) {
        try {
            SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            Editor editor = pref.edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * putLong unboxes the Long, so a null value throws inside the try and is only logged, and
     * nothing is saved.
     */
    public static void saveLong(Context context, String key, Long value) {
        try {
            SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            Editor editor = pref.edit();
            editor.putLong(key, value);
            editor.apply();
            editor.commit();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        try {
            SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            Editor editor = pref.edit();
            editor.putBoolean(key, value);
            editor.apply();
            editor.commit();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Returns "" for a null context, a missing key or a failure, so callers cannot tell an empty
     * stored string from an absent one.
     */
    public static String readString(Context context, String key) {
        if (context != null) {
            try {
                SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
                String value = pref.getString(key, "");
                return value;
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
        return "";
    }

    /**
     * false covers a null context, a missing key and a read failure.
     */
    public static boolean readBoolean(Context context, String key) {
        if (context != null) {
            try {
                SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
                boolean value = pref.getBoolean(key, false);
                return value;
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
        return false;
    }

    /**
     * 0 covers a null context, a missing key and a read failure.
     */
    public static long readLong(Context context, String key) {
        if (context != null) {
            try {
                SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
                long value = pref.getLong(key, 0);
                return value;
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
        return 0;
    }

    /**
     * Unlike the other typed readers it has no null check or try, so a null context or a non-int
     * value under the key throws to the caller.
     */
    public static int readInt(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        int value = pref.getInt(key, 0);
        return value;
    }

    // Values are kept in the encrypted "hubengage" store instead of plain preferences.
    public static String readSecureString(Context context, String key) {
        // Any store failure is logged and turned into "".
        try {
            return SecurePreferences.getInstance(context, "hubengage").getString(key);
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return "";
    }

    /**
     * Failures are logged and swallowed, so the caller cannot tell whether the value was stored.
     */
    public static void saveSecureString(Context context, String key, String value) {
        try {
            SecurePreferences.getInstance(context, "hubengage").put(key, value);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Reads from the "CybeNex" file, not "HubEngage", so keys written by saveInt are not
     * visible here.
     */
    public static int readSdkInt(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("CybeNex", Context.MODE_PRIVATE);
        int value = sp.getInt(key, 0);
        return value;
    }

    /**
     * Returns -1.0 when the group has no stored value or the load fails. For example, with
     * {"News":1.0} stored, "News" gives 1.0 and "Other" gives -1.0.
     */
    public static Double getCollapseValue(Context context, String groupName) {
        Double value = -1.0;
        try {
            HashMap<String, Double> map = loadCollapseMap(context);
            if (map != null) {
                if (map.containsKey(groupName)) {
                    value = map.get(groupName);
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return value;
    }

    /**
     * Only the first value saved for a group is kept: after saving 1.0 for "News", a later save of
     * 0.0 leaves 1.0. The whole map is then serialized and written back.
     */
    public static void saveCollapseValue(Context context, String groupName, double value) {
        try {
            HashMap<String, Double> map = new HashMap<>();
            HashMap<String, Double> objectMap = loadCollapseMap(context);
            if (objectMap != null) {
                map = objectMap;
            }
            // Existing entries are never overwritten, which is why a group's first saved state
            // persists.
            if (!map.containsKey(groupName)) {
                map.put(groupName, value);
            }
            SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            Editor editor = pref.edit();
            Gson gson = GsonHolder.getGson();
            String json = gson.toJson(map);
            editor.putString("group_collapse_hashmap", json);
            editor.apply();
            editor.commit();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * When nothing is stored, Gson returns null for "", so the result is null and not an empty
     * map. The empty map is returned only for a null context or a parse failure, so callers must
     * check for null.
     */
    public static HashMap<String, Double> loadCollapseMap(Context context) {
        if (context != null) {
            try {
                SharedPreferences prefs = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
                Gson gson = GsonHolder.getGson();
                String json = prefs.getString("group_collapse_hashmap", "");
                // The raw HashMap.class gives Gson no key or value types, so the map holds
                // whatever Gson produces for untyped JSON.
                HashMap<String, Double> groupMap = gson.fromJson(json, HashMap.class);
                return groupMap;
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
        return new HashMap<String, Double>();
    }

    /**
     * commit clears the named file synchronously; a failure is only logged.
     */
    public static void clearPrefs(Context context, String prefName) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            preferences.edit().clear().commit();
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Tries the in-memory style first, then reloads the style from storage, which also refreshes
     * matchedLabelItem. When nothing is stored the reload sets appStyle to null and the method
     * returns "".
     */
    public static String getLogoUrl(Context context) {
        if (appStyle != null && appStyle.getLogo() != null && !TextUtils.isEmpty(appStyle.getLogo().getAndroidLogo())) {
            return appStyle.getLogo().getAndroidLogo();
        } else appStyle = AppSettings.loadAppStyle(context);
        if (appStyle != null && appStyle.getLogo() != null && !TextUtils.isEmpty(appStyle.getLogo().getAndroidLogo())) {
            return appStyle.getLogo().getAndroidLogo();
        }
        return "";
    }

    public static String getBgImageUrl(Context context) {
        return AppSettings.readString(context, "bg_image_url");
    }

    /**
     * Skips the editor when the key is absent. apply makes the removal asynchronous on disk.
     */
    public static void removeKey(Context context, String key) {
        try {
            SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            if (pref.contains(key)) {
                Editor editor = pref.edit();
                editor.remove(key);
                editor.apply();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Stores the string exactly as given. getStyleHashMap returns it unparsed, and
     * clearUserSession removes it.
     */
    public static void setStyleHashMap(Context context, String styleMapString) {
        try {
            SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            Editor editor = pref.edit();
            editor.putString("app_dynamic_style_hashmap", styleMapString);
            editor.apply();
            editor.commit();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public static String getStyleHashMap(Context context) {
        String styleMap = "";
        try {
            if (context != null) {
                SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
                styleMap = pref.getString("app_dynamic_style_hashmap", "");
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return styleMap;
    }

    /**
     * Clears eight named files. The main preferences file and the secure store are not among them,
     * so their keys are cleared only by clearUserSession.
     */
    public static void clearAllPrefs(Context context) {
        clearPrefs(context, "HOST_API");
        clearPrefs(context, "HUB_KEY");
        clearPrefs(context, "CybeNex");
        clearPrefs(context, "shared");
        clearPrefs(context, "DeviceToken");
        clearPrefs(context, "BeaconCybeNex");
        clearPrefs(context, "GeofenceCybeNex");
        clearPrefs(context, "SETTINGS_COUNT");
    }

    /**
     * Gson writes the Integer keys as JSON object names: {1:"a"} becomes {"1":"a"}.
     */
    public static void saveSocialChannels(HashMap<Integer, String> channels, Context context) {
        SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        if (pref != null) {
            Gson gson = new Gson();
            String json = gson.toJson(channels);
            Editor editor = pref.edit();
            // The removal is applied first, and the later put and commit on the same editor then
            // store the new JSON under the key.
            editor.remove("app_social_channel").apply();
            editor.putString("app_social_channel", json);
            editor.commit();
        }
    }

    /**
     * The default "{}" makes a missing key give an empty map. On a parse error the exception is
     * printed and the initial empty map is returned.
     */
    public static HashMap<Integer, String> loadSocialChannels(Context context) {
        HashMap<Integer, String> socialChannelsMap = new HashMap<>();
        SharedPreferences pref = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        if (pref != null) {
            try {
                Gson gson = new Gson();
                String json = pref.getString("app_social_channel", gson.toJson(new HashMap<>()));
                // The TypeToken subclass carries the full generic type, so the string names such
                // as "1" are parsed back into Integer keys.
                TypeToken<HashMap<Integer, String>> token = new SocialChannelTypeToken();
                socialChannelsMap = gson.fromJson(json, token.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return socialChannelsMap;
    }

    /**
     * The auth server URL and tenant key go to the secure store and the company name and support
     * email to the main file; loadSupportInfo reads back the same split.
     */
    public static void saveCompanyInfo(Context context) {
        try {
            SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            Editor ed = appPreferences.edit();
            saveSecureString(context, "auth_server_url_key", authServerUrl);
            saveSecureString(context, "app_tenant_key", tenantKey);
            ed.putString("app_company_key", companyName);
            ed.putString("app_support_email_key", supportEmail);
            ed.commit();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Missing plain values come back as "". The secure values come back as whatever
     * readSecureString gives.
     */
    public static void loadSupportInfo(Context context) {
        try {
            SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            authServerUrl = readSecureString(context, "auth_server_url_key");
            tenantKey = readSecureString(context, "app_tenant_key");
            supportEmail = appPreferences.getString("app_support_email_key", "");
            companyName = appPreferences.getString("app_company_key", "");
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Overwrites the stored open session with a new id from Utilities.createAppSession. Call
     * savePreviousSession first to keep the old id.
     */
    public static void saveAppSession(Context context) {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        Editor ed = appPreferences.edit();
        String session = Utilities.createAppSession();
        ed.putString("app_open_session_key", session);
        ed.commit();
    }

    /**
     * Copies the current open session id into the previous-session key, and must run before
     * saveAppSession replaces it.
     */
    public static void savePreviousSession(Context context) {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        Editor ed = appPreferences.edit();
        String session = getAppOpenSession(context);
        ed.putString("app_previous_session_key", session);
        ed.commit();
    }

    public static String getPreviousSession(Context context) {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        String session = appPreferences.getString("app_previous_session_key", "");
        return session;
    }

    public static String getAppOpenSession(Context context) {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        String session = appPreferences.getString("app_open_session_key", "");
        return session;
    }

    public static void saveServerUrls(Context context) {
        try {
            saveSecureString(context, "api_server_url_key", apiServerUrl);
            saveSecureString(context, "chat_server_url_key", chatServerUrl);
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    public static void loadServerUrls(Context context) {
        try {
            apiServerUrl = readSecureString(context, "api_server_url_key");
            chatServerUrl = readSecureString(context, "chat_server_url_key");
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Loads only the token and admin fields; the login flag, user and style come from loadState.
     * It also sets the static context, which lets the context-less methods work.
     */
    public static void loadAuthState(Context context) {
        try {
            SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            accessToken = readSecureString(context, "app_user_access_token");
            refreshToken = readSecureString(context, "app_user_refresh_token");
            accessTokenExpiry = appPreferences.getLong("app_user_access_token_expiry", 0);
            isAdmin = appPreferences.getBoolean("is_admin", false);
            userAccessSub = appPreferences.getString("app_user_access_sub", "");
            AppSettings.context = context;
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * When nothing is stored, Gson returns null, the method returns null and the old appHub stays.
     * Only JsonSyntaxException is caught, so other failures reach the caller.
     */
    public static AppHub loadAppHub(Context context) {
        AppHub loadAppHub = null;
        try {
            SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String appHubString = appPreferences.getString("app_dynamic_hub", "");
            loadAppHub = gson.fromJson(appHubString, AppHub.class);
            if (loadAppHub != null) {
                appHub = loadAppHub;
            }
        } catch (JsonSyntaxException e) {
            Utilities.Log(e);
        }
        return loadAppHub;
    }

    /**
     * appHub is assigned before serializing, so memory holds the new hub even if the write fails.
     */
    public static void saveAppHub(Context context, AppHub hub) {
        try {
            SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            appHub = hub;
            Gson gson = new Gson();
            String appHubString = gson.toJson(hub);
            Editor ed = appPreferences.edit();
            ed.putString("app_dynamic_hub", appHubString);
            ed.apply();
            ed.commit();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * When a stored style parses, it replaces appStyle and matchedLabelItem is recomputed. Because
     * appStyle is set before matchLabelItem runs, matchLabelItem does not call back into this
     * method.
     */
    public static AppStyle loadAppStyle(Context context) {
        AppStyle loadAppStyle = null;
        try {
            SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String appStyleString = appPreferences.getString("app_dynamic_style", "");
            loadAppStyle = gson.fromJson(appStyleString, AppStyle.class);
            if (loadAppStyle != null) {
                appStyle = loadAppStyle;
                matchLabelItem(context);
            }
        } catch (JsonSyntaxException e) {
            Utilities.Log(e);
        }
        return loadAppStyle;
    }

    /**
     * A null userData sets currentUser to null and then throws in getLangCode; the throw is logged
     * and the stored copy is left as it was. An empty language code leaves locale unchanged.
     */
    public static void saveUserData(Context context, UserData userData) throws Exception {
        try {
            currentUser = userData;
            if (!TextUtils.isEmpty(userData.getLangCode())) {
                AppSettings.locale = userData.getLangCode();
                DensityUtils.language = AppSettings.locale;
            }
            Gson gson = new Gson();
            String userDataString = gson.toJson(userData);
            saveSecureString(context, "app_dynamic_user_data", userDataString);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    // Picks the UI label set whose language matches the current language.
    public static void matchLabelItem(Context context) {
        // The language comes from HeaderUtils.getLanguage(); if it is null, equalsIgnoreCase
        // throws and the exception is only logged.
        try {
            if (AppSettings.appStyle == null) {
                AppSettings.appStyle = loadAppStyle(context);
            }
            if (AppSettings.appStyle != null) {
                String languageCode = HeaderUtils.getLanguage();
                if (AppSettings.appStyle.getAppUILabelLangs() != null && AppSettings.appStyle.getAppUILabelLangs().size() > 0) {
                    // The loop does not stop at the first hit, so the last matching entry wins:
                    // with entries en, fr, en and language "EN", index 2 is chosen.
                    for (int index = 0; index < AppSettings.appStyle.getAppUILabelLangs().size(); index++) {
                        if (AppSettings.appStyle.getAppUILabelLangs().get(index) != null && !TextUtils.isEmpty(AppSettings.appStyle.getAppUILabelLangs().get(index).getLangCode())) {
                            if (languageCode.equalsIgnoreCase(AppSettings.appStyle.getAppUILabelLangs().get(index).getLangCode())) {
                                AppSettings.matchedLabelItem = AppSettings.appStyle.getAppUILabelLangs().get(index);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Mirrors saveUserData: a parsed user replaces currentUser, and a non-empty language code
     * updates locale and DensityUtils.language. With nothing stored it returns null and leaves
     * currentUser unchanged.
     */
    public static UserData loadUserData(Context context) throws Exception {
        UserData loadUserData = null;
        try {
            Gson gson = new Gson();
            String userDataString = readSecureString(context, "app_dynamic_user_data");
            loadUserData = gson.fromJson(userDataString, UserData.class);
            if (loadUserData != null) {
                currentUser = loadUserData;
                if (!TextUtils.isEmpty(currentUser.getLangCode())) {
                    AppSettings.locale = currentUser.getLangCode();
                    DensityUtils.language = AppSettings.locale;
                }
            }
        } catch (JsonSyntaxException e) {
            Utilities.Log(e);
        }
        return loadUserData;
    }

    /**
     * When no user is cached and the stored JSON is empty, Gson returns null, and the method
     * then returns -1.
     */
    public static int getCachedUserId(Context context) {
        // The parsed user is cached in currentUser, but unlike loadUserData this does not update
        // locale.
        int userId = -1;
        try {
            if (currentUser != null) {
                userId = currentUser.getId();
            } else {
                Gson gson = new Gson();
                String userDataString = readSecureString(context, "app_dynamic_user_data");
                currentUser = gson.fromJson(userDataString, UserData.class);
                if (currentUser != null) {
                    userId = currentUser.getId();
                }
            }
        } catch (JsonSyntaxException e) {
            Utilities.Log(e);
        }
        return userId;
    }

    /**
     * Reads the same key as isAppOpen but defaults to false, so the two disagree whenever the key
     * is absent, for example after clearUserSession.
     */
    public static boolean isAppOpenDefaultFalse(Context context) {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        boolean app_open = appPreferences.getBoolean("is_app_open_key", false);
        return app_open;
    }

    /**
     * Defaults to true when the key was never written or was removed.
     */
    public static boolean isAppOpen(Context context) {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        boolean app_open = appPreferences.getBoolean("is_app_open_key", true);
        return app_open;
    }

    public static void setUserExit(Context context, boolean isUserExit) {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        Editor ed = appPreferences.edit();
        ed.putBoolean("is_user_exit", isUserExit);
        ed.commit();
    }

    /**
     * Defaults to true, so a fresh install or cleared data counts as an exit.
     */
    public static boolean isUserExit(Context context) {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        boolean is_user_exit = appPreferences.getBoolean("is_user_exit", true);
        return is_user_exit;
    }

    /**
     * Seconds as written by saveSessionDuration; 0 when none is stored.
     */
    public static Integer getSessionDuration(Context context) {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        int session_duration = appPreferences.getInt("app_session_duration", 0);
        return session_duration;
    }

    /**
     * Seconds since the epoch as written by saveAppOpenTime; 0 means no open time is recorded.
     */
    public static Long getAppOpenTime(Context context) {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        long open_time = appPreferences.getLong("app_open_time_key", 0);
        return open_time;
    }

    public static Long getGreetingsScreenTime(Context context) {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        Long greetingTime = appPreferences.getLong("app_greetings_screen_time_key", 0);
        return greetingTime;
    }

    /**
     * Removes per-user keys from plain preferences and resets the encrypted store, which also
     * drops the device id and token saved there, then clears the matching static fields.
     * accessTokenExpiry becomes 0L, not null.
     */
    public static void clearUserSession(Context context) {
        removeKey(context, "app_dynamic_hub");
        removeKey(context, "app_dynamic_menu");
        removeKey(context, "app_dynamic_style");
        removeKey(context, "app_dynamic_style_hashmap");
        removeKey(context, "app_dynamic_logo");
        removeKey(context, "app_dynamic_options");
        removeKey(context, "app_notification_count_key");
        // These three removals come before reset, which clears the whole store, including the
        // device id and token.
        SecurePreferences.getInstance(context, "hubengage").removeValue("app_user_access_token");
        SecurePreferences.getInstance(context, "hubengage").removeValue("app_user_refresh_token");
        SecurePreferences.getInstance(context, "hubengage").removeValue("app_dynamic_user_data");
        SecurePreferences.getInstance(context, "hubengage").reset();
        removeKey(context, "app_user_access_token_expiry");
        removeKey(context, "is_admin");
        removeKey(context, "is_user_logged_in_key");
        removeKey(context, "is_app_open_key");
        removeKey(context, "app_open_time_key");
        removeKey(context, "app_open_session_key");
        removeKey(context, "app_previous_session_key");
        removeKey(context, "app_session_duration");
        removeKey(context, "greetings_good_morning");
        removeKey(context, "greetings_good_afternoon");
        removeKey(context, "greetings_good_evening");
        removeKey(context, "greetings_hello");
        removeKey(context, "app_greetings_screen_time_key");
        removeKey(context, "bg_image_url");
        removeKey(context, "permission_flow_notification_skipped");
        removeKey(context, "app_open_count_for_notifications_flow");
        removeKey(context, "feedupdatetimeinmilliseconds");
        removeKey(context, "pollingData");
        removeKey(context, "todays_wish");
        removeKey(context, "isTodayBirthdayShown");
        removeKey(context, "isTodayAnniversaryShown");
        removeKey(context, "milestone_visited_date");
        removeKey(context, "app_social_channel");
        removeKey(context, "is_first_time_milestone");
        removeKey(context, "wishAPICalledDate");
        removeKey(context, "key_milestone_list");
        // The deviceId field, server URLs, tenant and company fields stay in memory; only the
        // fields below are reset.
        AppSettings.accessToken = null;
        AppSettings.refreshToken = null;
        AppSettings.userAccessSub = null;
        AppSettings.isUserLoggedIn = false;
        AppSettings.accessTokenExpiry = 0L;
        AppSettings.isAdmin = false;
        AppSettings.currentUser = null;
        AppSettings.currentToken = null;
        AppSettings.locale = null;
        DensityUtils.language = AppSettings.locale;
        AppSettings.appStyle = null;
        AppSettings.appHub = null;
        AppSettings.deviceToken = null;
    }

    public static void saveGreetingsTime(Context context) {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        Editor ed = appPreferences.edit();
        // Stored in whole seconds, the same unit as the app open time.
        ed.putLong("app_greetings_screen_time_key", System.currentTimeMillis() / 1000);
        ed.commit();
    }

    // Stores the seconds elapsed since the app was opened, minus a fixed 2 second offset.
    public static void saveSessionDuration(Context context) {
        // Does nothing when no open time is recorded. For example, opened at 1000 and now 1065
        // gives 65 - 2 = 63 seconds stored. Below 2 seconds, Math.abs keeps the result
        // non-negative: 1 second gives 1.
        if (getAppOpenTime(context) > 0) {
            long currentTime = System.currentTimeMillis() / 1000;
            long openTime = getAppOpenTime(context);
            long sessionDuration = (currentTime - openTime);
            sessionDuration = Math.abs(sessionDuration - 2);
            SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            Editor ed = appPreferences.edit();
            ed.putInt("app_session_duration", (int) sessionDuration);
            ed.commit();
        }
    }

    public static void saveAppOpenTime(Context context) {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        Editor ed = appPreferences.edit();
        // Seconds since the epoch; saveSessionDuration subtracts this value from the current time.
        ed.putLong("app_open_time_key", System.currentTimeMillis() / 1000);
        ed.commit();
    }

    public static void saveDeviceToken(Context context) {
        saveSecureString(context, "app_device_token_key", deviceToken);
    }

    /**
     * Persists the current static isUserLoggedIn, deviceToken and deviceId. Set those fields
     * first, because this method copies whatever they hold.
     */
    public static void saveDeviceState(Context context) {
        AppSettings.setLoginState(context);
        saveDeviceToken(context);
        saveSecureString(context, "app_device_id_key", deviceId);
    }

    /**
     * Writes the static field, so it must be set before this call; loadState reads the key back.
     */
    public static void setLoginState(Context context) {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        Editor ed = appPreferences.edit();
        ed.putBoolean("is_user_logged_in_key", isUserLoggedIn);
        ed.commit();
    }

    /**
     * Restores static state from storage. The login flag is read from "HubEngage", where
     * setLoginState writes it. LOCALE defaults to "" here, unlike getLocale.
     * loadUserData can throw only types other than x, and the outer catch logs those.
     */
    public static void loadState(Context context) {
        try {
            SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            isUserLoggedIn = appPreferences.getBoolean("is_user_logged_in_key", false);
            isAppKeyValid = appPreferences.getBoolean("is_entered_app_key_is_valid_key", false);
            deviceId = readSecureString(context, "app_device_id_key");
            deviceToken = readSecureString(context, "app_device_token_key");
            // Read before loadUserData, so a user's non-empty language code replaces this value.
            AppSettings.locale = appPreferences.getString("LOCALE", "");
            DensityUtils.language = AppSettings.locale;
            loadUserData(context);
            loadAppStyle(context);
            loadAppHub(context);
            // Set last, so if any earlier step throws, the static context stays unset and the
            // context-less methods keep failing.
            AppSettings.context = context;
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * A LinkedHashSet keeps insertion order, so the JSON array keeps the order in which values
     * were added.
     */
    public static void saveDoubleSet(Context context, String key, LinkedHashSet<Double> set) {
        try {
            SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            Gson gson = GsonHolder.getGson();
            Editor ed = appPreferences.edit();
            String json = gson.toJson(set);
            ed.putString(key, json);
            ed.apply();
            ed.commit();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * The raw LinkedHashSet.class gives Gson no element type. An empty or missing key makes Gson
     * return null, which is replaced with an empty set, and a parse error also gives an empty set.
     */
    public static LinkedHashSet<Double> loadDoubleSet(Context context, String key) {
        LinkedHashSet<Double> set = new LinkedHashSet<>();
        try {
            SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
            Gson gson = GsonHolder.getGson();
            String sJson = appPreferences.getString(key, "");
            set = gson.fromJson(sJson, LinkedHashSet.class);
            if (set == null) {
                set = new LinkedHashSet<>();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return set;
    }

    /**
     * Same as loadDoubleSet; getDoubleSet below is another name for the same call.
     */
    public static LinkedHashSet<Double> readDoubleSet(Context context, String key) {
        return loadDoubleSet(context, key);
    }

    public static LinkedHashSet<Double> getDoubleSet(Context context, String key) {
        return loadDoubleSet(context, key);
    }

    /**
     * Uses the static context, so it throws if loadState or loadAuthState has not run.
     * clearUserSession removes this key.
     */
    public static void saveTodaysWish(List<Content> wishList) {
        Gson gson = new Gson();
        String wishString = gson.toJson(wishList);
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        Editor ed = appPreferences.edit();
        ed.putString("todays_wish", wishString);
        ed.commit();
    }

    /**
     * Returns an empty list when the key is absent; otherwise the typed token parses the JSON back
     * into a list of Content.
     */
    public static List<Content> loadTodaysWish() {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        List<Content> wishList = new ArrayList<>();
        String wishString = appPreferences.getString("todays_wish", null);
        if (wishString != null) {
            Type userType = new ContentListTypeToken().getType();
            wishList = gson.fromJson(wishString, userType);
        }
        return wishList;
    }

    /**
     * Uses the static context, while isBirthdayShown takes a Context parameter. clearUserSession
     * removes this flag.
     */
    public static void setBirthdayShown(boolean shown) {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        Editor ed = appPreferences.edit();
        ed.putBoolean("isTodayBirthdayShown", shown);
        ed.commit();
    }

    /**
     * Uses the static context like setBirthdayShown. clearUserSession removes this flag too.
     */
    public static void setAnniversaryShown(boolean shown) {
        SharedPreferences appPreferences = context.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);
        Editor ed = appPreferences.edit();
        ed.putBoolean("isTodayAnniversaryShown", shown);
        ed.commit();
    }

    /**
     * false until setBirthdayShown(true) runs, and false again after clearUserSession.
     */
    public static boolean isBirthdayShown(Context mContext) {

        SharedPreferences appPreferences = mContext.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);

        return appPreferences.getBoolean("isTodayBirthdayShown", false);
    }

    public static boolean isAnniversaryShown(Context mContext) {

        SharedPreferences appPreferences = mContext.getSharedPreferences("HubEngage", Context.MODE_PRIVATE);

        return appPreferences.getBoolean("isTodayAnniversaryShown", false);
    }
}
