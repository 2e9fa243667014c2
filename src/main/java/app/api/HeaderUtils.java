/*
 * Reads the current session values from AppSettings and turns them into the header maps the
 * interceptors attach. getBaseHeaders serves the long-timeout client, and getAllHeaders serves the
 * app client and the tenant filter. Values are read on each call, so a new token or locale applies
 * to the next request without rebuilding any client.
 */
package app.api;

import android.text.TextUtils;

import app.util.AppSettings;

import com.cybenex.util.Utilities;

import java.util.HashMap;
import java.util.Map;

public  class HeaderUtils {

    /**
     * Returns the language code when one is set, otherwise the app-open session when a context
     * exists, and an empty string if neither applies or a lookup throws.
     */
    public static String getSessionId() {
        try {
            if(!TextUtils.isEmpty(AppSettings.getLanguageCode())){
                return AppSettings.getLanguageCode();
            }else {

                if (AppSettings.context != null) {
                    return AppSettings.getAppOpenSession(AppSettings.context);
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);

        }
        return "";
    }

    public static String getLanguage() {
        // Falls back to "en" when the stored locale is null or empty.
        return !TextUtils.isEmpty(AppSettings.locale) ? AppSettings.locale : "en";
    }

    public static String getDeviceId() {
        return AppSettings.deviceId;
    }

    public static Map<String, String> getBaseHeaders() {
        Map<String, String> map = new HashMap<>();
        // Unlike getAllHeaders, the token goes in without the "Bearer " prefix and may be null;
        // the interceptor skips empty values.
        map.put("Authorization", HeaderUtils.getAuthToken());
        map.put("tenant", HeaderUtils.getTenant());
        map.put("Accept-Language", HeaderUtils.getLanguage());
        return map;
    }

    public static Map<String, String> getAllHeaders() {
        Map<String, String> map = new HashMap<>();

        if (!TextUtils.isEmpty(AppSettings.accessToken)) {
            map.put("Authorization", HeaderUtils.getBearerAuth());
        }

        // Put even when null or empty, because the interceptors drop such entries anyway.
        map.put("tenant", AppSettings.tenantKey);

        map.put("Accept-Language", HeaderUtils.getLanguage());

        if (!TextUtils.isEmpty(AppSettings.deviceId))
        map.put("deviceId", AppSettings.deviceId);

        map.put("deviceType", getDeviceType());
        map.put("sessionId", HeaderUtils.getSessionId());

        return map;
    }


    public static String getTenant() {
        return AppSettings.tenantKey;
    }

    public static String getBearerAuth() {
        return "Bearer " + AppSettings.accessToken;
    }


    public static String getAuthToken() {
        return AppSettings.accessToken;
    }


    public static String getDeviceType() {
        return "a";
    }

}
