/*
 * Sorts links into kinds and sends them on. resolveDeepLink decides whether a URL belongs to an
 * app host, the current tenant's portal hosts or somewhere else, and it either reports the URL
 * through UrlCallback or opens a screen itself. Opening goes through navigateToDeepLink, which
 * hands links containing /l/ to openDeepLink and otherwise reads the last path segment; both end
 * in AppContentActivity.start with a Bundle of extras. isDeepLinkPath, getSuTokenFromUri and the
 * host predicates repeat the same path split and keyword scan without opening anything. The only
 * state read is AppSettings.tenantKey and string resources.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;

import app.resources2.HubAppHelper;
import app.resources2.StringResources;
import app.content.detail.ContentDetailFragment;
import app.content.detail.RecognitionDetailFragment;
import app.feed.ProfileFragment;
import app.feed.SocialFeedDetailsFragment;
import app.helpers.AppUtils;
import app.rewards.claim.RewardDetailsFragment;
import app.util.AppSettings;
import app.resources.StringRes;

import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.deeplinking.DeepLinkData;
import com.cybenex.util.Utilities;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DeepLinkUtils {

    /**
     * Path segment codes a link may carry; openDeepLink, isDeepLinkPath, getSuTokenFromUri and
     * createFragment compare them ignoring case.
     */
    public enum PathKeyword {
        NotificationSetting("notificationsetting"),
        AnonymousUser("sutoken"),
        Message("messages"),
        News("n"),
        Product("p"),
        Recognition("k"),
        Event("e"),
        Social("s"),
        User("u"),
        Reward("r"),
        What_Am_I("w"),
        Quiz("q"),
        Form("i"),
        Feedback("f"),
        Milestone("m");

        public String value;

        PathKeyword(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    /**
     * Receives the URLs resolveDeepLink does not open itself: onInternalUrl for portal-domain or
     * partner links, onExternalUrl for the rest; per call at most one of them fires, and none when
     * a screen or toast is shown or an exception is caught.
     */
    public interface UrlCallback {
        void onExternalUrl(String url);

        void onInternalUrl(String url);
    }

    /**
     * Collects each query parameter name with the value Uri.getQueryParameter returns for it (the
     * first occurrence when a name repeats), skipping null values. Example: ?a=1&b=2&a=3 gives
     * {a=1, b=2}. The result is never null.
     */
    public static HashMap<String, String> parseQueryParams(String url) {
        HashMap<String, String> params = null;
        try {
            Uri uri = Uri.parse(url);
            params = new HashMap<String, String>();
            Collection<String> queryParams = uri.getQueryParameterNames();
            for (String key : queryParams) {
                if (key != null) {
                    String value = uri.getQueryParameter(key);
                    if (value != null) {
                        params.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception replaces the map with a fresh empty one, so a parse failure never
            // yields a half-filled result.
            params = new HashMap<String, String>();
        }

        return params;
    }

    /**
     * Routes a portal link to its screen. Links with /l/ go to openDeepLink; otherwise a path scan
     * looks for a sutoken, messages or notificationsetting segment, and failing that the text
     * after the last slash is read as a dash-separated code whose second part gives a one-letter
     * type and a numeric id for DEEP_LINK_RESOLVER. Every exception, such as a code without a dash
     * or a non-numeric id, is logged and swallowed and nothing opens.
     */
    public static void navigateToDeepLink(AppCompatActivity activity, String deepLinkUrl) {
        try {
            if (deepLinkUrl != null) {
                // This is a substring test, not a path match, so /l/ anywhere in the string takes
                // the openDeepLink route.
                if (deepLinkUrl.contains("/l/")) {
                    DeepLinkUtils.openDeepLink(activity, deepLinkUrl);
                    return;
                }
                String drType = "";
                String urlPath = "";
                try {
                    URL url = new URL(deepLinkUrl);
                    String path = url.getPath();
                    if (!TextUtils.isEmpty(path)) {
                        String[] urlSplited = path.split(("/"));
                        if (urlSplited != null && urlSplited.length > 0) {

                            for (int i = 0; i < urlSplited.length; i++) {
                                String p = urlSplited[i];
                                // The scan stops at the first recognised segment; for sutoken the
                                // last path segment becomes the token, e.g. /x/sutoken/abc gives
                                // abc.
                                if (p.equalsIgnoreCase(PathKeyword.AnonymousUser.value())) {
                                    drType = p;
                                    urlPath = urlSplited[urlSplited.length - 1];
                                    break;
                                } else if (p.equalsIgnoreCase(PathKeyword.Message.value()) || p.equalsIgnoreCase(PathKeyword.NotificationSetting.value())) {
                                    drType = p;
                                    urlPath = "";
                                    break;
                                }
                            }
                        }
                    }
                } catch (MalformedURLException e) {
                    Utilities.Log(e);
                }

                if (TextUtils.isEmpty(drType)) {
                    // Fallback: everything after the last slash of the raw string.
                    drType = deepLinkUrl.substring(deepLinkUrl.lastIndexOf("/") + 1, deepLinkUrl.length());
                }

                if (drType.equals(PathKeyword.Message.value())) {
                    // The chat list opens only when the feed is enabled; otherwise the link is
                    // consumed without navigation.
                    if (HubAppHelper.isFeedEnabled(activity)) {
                        Bundle params = new Bundle();
                        AppContentActivity.startWithFlags(activity,
                                Intent.FLAG_ACTIVITY_NEW_TASK, AppContentActivity.ScreenType.CHAT_LIST, params);
                    }

                    return;
                } else if (drType.equals(PathKeyword.NotificationSetting.value())) {
                    Bundle params = new Bundle();
                    // Marks the notification screen as opened from a flow; openDeepLink sets the
                    // same flag on its notificationsetting route.
                    params.putBoolean("extra_is_from_flow", true);
                    AppContentActivity.start(activity, AppContentActivity.ScreenType.NOTIFICATION_CONFIGURATION, params);
                    return;
                } else if (drType.equals(PathKeyword.AnonymousUser.value())) {
                    // An empty token leaves login untouched.
                    if (!TextUtils.isEmpty(urlPath)) {
                        HubAppHelper.restartLoginWithToken(activity, urlPath);
                    }

                    return;
                } else {
                    // Example: last segment abc-n42 splits into abc and n42, giving type n and id
                    // 42; only the second dash part is read, so a-n42-x gives the same result.
                    String[] drSplited = drType.split("-");
                    drType = drSplited[1];
                    String type = drType.substring(0, 1).toLowerCase();
                    int resourceId = -1;
                    // parseInt throws on a non-numeric remainder; the outer catch then logs it and
                    // nothing is started.
                    resourceId = Integer.parseInt(drType.substring(1, drType.length()));
                    Bundle params = new Bundle();
                    params.putString("extra_param_deep_link_type", type);
                    params.putInt("extra_param_deep_link_id", resourceId);
                    AppContentActivity.start(activity, AppContentActivity.ScreenType.DEEP_LINK_RESOLVER, params);
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Opens the screen for a link whose path holds an l or sutoken segment, falling back to the
     * dashboard when no route applies or anything throws. With l, the last segment is split on
     * dashes: exactly two parts give a type code and an id, stored with the query map in a
     * DeepLinkData under extra_deep_link_data; otherwise notificationsetting and messages are
     * checked by name. Example: /l/n-42?ref=x gives type n, id 42 and map {ref=x}, opening
     * CONTENT_DETAILS.
     */
    public static void openDeepLink(Activity activity, String url) {
        try {
            URL paramUrl = new URL(url);
            String path = paramUrl.getPath();
            HashMap<String, String> queryParams = parseQueryParams(url);

            // With an empty path nothing opens, not even the dashboard.
            if (!TextUtils.isEmpty(path)) {
                String[] paths = path.split(("/"));
                String keyWords = "";

                if (paths != null && paths.length > 0) {
                    // First match wins: whichever of sutoken or l comes earlier decides the
                    // branch.
                    for (int i = 0; i < paths.length; i++) {

                        if (paths[i].equalsIgnoreCase(PathKeyword.AnonymousUser.value()) ||
                                paths[i].equalsIgnoreCase("l")) {
                            keyWords = paths[i];
                            break;
                        }
                    }
                }

                String pathId = "";
                if (!TextUtils.isEmpty(keyWords)) {

                    if (keyWords.equalsIgnoreCase(PathKeyword.AnonymousUser.value())) {
                        pathId = PathKeyword.AnonymousUser.value();
                        // The token is the last segment, wherever the keyword stood.
                        HubAppHelper.restartLoginWithToken(activity,
                                paths[paths.length - 1]);
                    } else if (keyWords.equalsIgnoreCase("l")) {
                        String lastPath = paths[paths.length - 1];
                        String[] element = lastPath.split("-");
                        // A segment with no dash or with several dashes (a-b-c gives three parts)
                        // falls through to the name checks below.
                        if (element != null && element.length == 2) {
                            String drType = element[0];
                            pathId = drType;
                            String typeId = element[1];
                            DeepLinkData data = new DeepLinkData();
                            data.setDataMap(queryParams);
                            data.setType(drType);
                            data.setUrl(typeId);

                            // An empty code, as in -42 which splits into an empty string and 42,
                            // opens the dashboard instead.
                            if (!TextUtils.isEmpty(drType)) {
                                Bundle params = new Bundle();
                                params.putParcelable("extra_deep_link_data", data);
                                AppContentActivity.ScreenType screenType = null;
                                if (drType.equalsIgnoreCase(PathKeyword.News.value()) ||
                                        drType.equalsIgnoreCase(PathKeyword.Product.value()) ||
                                        drType.equalsIgnoreCase(PathKeyword.Recognition.value()) ||
                                        drType.equalsIgnoreCase(PathKeyword.Event.value())) {
                                    screenType = AppContentActivity.ScreenType.CONTENT_DETAILS;
                                } else if (drType.equalsIgnoreCase(PathKeyword.What_Am_I.value()) ||
                                        drType.equalsIgnoreCase(PathKeyword.Quiz.value()) ||
                                        drType.equalsIgnoreCase(PathKeyword.Form.value()) ||
                                        drType.equalsIgnoreCase(PathKeyword.Feedback.value())) {
                                    screenType = AppContentActivity.ScreenType.SURVEY_DETAILS;
                                } else if (drType.equalsIgnoreCase(PathKeyword.User.value())) {
                                    screenType = AppContentActivity.ScreenType.USER_DETAILS;
                                } else if (drType.equalsIgnoreCase(PathKeyword.Social.value())) {
                                    screenType = AppContentActivity.ScreenType.SOCIAL_FEED_DETAILS;
                                } else if (drType.equalsIgnoreCase(PathKeyword.Reward.value())) {
                                    screenType = AppContentActivity.ScreenType.REWARD_DETAILS;
                                } else if (drType.equalsIgnoreCase(PathKeyword.Milestone.value())) {
                                    screenType = AppContentActivity.ScreenType.MILESTONE_DETAIL;
                                }

                                // A code outside the groups above leaves screenType null, so
                                // nothing opens; milestone links also get the raw id under
                                // extra_id.
                                if (screenType != null) {
                                    if (screenType == AppContentActivity.ScreenType.MILESTONE_DETAIL) params.putString("extra_id", typeId);
                                    AppContentActivity.start(activity, screenType, params);
                                }
                            } else {
                                AppUtils.openDashboard(activity, false);
                            }
                        } else if (lastPath.equalsIgnoreCase(PathKeyword.NotificationSetting.value())) {

                            Bundle params = new Bundle();
                            params.putBoolean("extra_is_from_flow", true);
                            AppContentActivity.start(activity, AppContentActivity.ScreenType.NOTIFICATION_CONFIGURATION, params);
                            pathId = PathKeyword.NotificationSetting.value();
                        } else if (lastPath.equalsIgnoreCase(PathKeyword.Message.value())) {

                            Bundle params = new Bundle();
                            AppContentActivity.startWithFlags(activity, Intent.FLAG_ACTIVITY_NEW_TASK, AppContentActivity.ScreenType.CHAT_LIST, params);
                            pathId = PathKeyword.Message.value();
                        } else {
                            AppUtils.openDashboard(activity, false);
                        }
                    } else {
                        pathId = "v1 links";
                        AppUtils.openDashboard(activity, false);
                    }
                    // Logs the route taken under the urlLocation tag: the type code, a keyword
                    // name, or empty when only the dashboard opened.
                    Utilities.e("urlLocation", pathId);
                } else {
                    AppUtils.openDashboard(activity, false);
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
            // Any failure, a malformed URL included, lands on the dashboard.
            AppUtils.openDashboard(activity, false);
        }
    }


    public static boolean isDeepLinkPath(String url) {
        try {

            if (!TextUtils.isEmpty(url) && url.contains("portal.example")) {
                // The scheme is added only when neither http nor https appears anywhere in the
                // string, since java.net.URL rejects input without a protocol.
                if (!url.contains("https") && !url.contains("http")) {
                    url = "http://" + url;
                }
                URL paramUrl = new URL(url);
                String path = paramUrl.getPath();
                HashMap<String, String> queryParams = parseQueryParams(url);
                if (!TextUtils.isEmpty(path)) {
                    String[] paths = path.split(("/"));
                    String pathId = "";
                    String keyWords = "";
                    if (paths != null && paths.length > 0) {
                        for (int i = 0; i < paths.length; i++) {

                            if (paths[i].equalsIgnoreCase(PathKeyword.AnonymousUser.value()) ||
                                    paths[i].equalsIgnoreCase("l")) {
                                keyWords = paths[i];
                                break;
                            }
                        }
                        // split drops trailing empty parts, so /l/n-42/ still gives n-42 as the
                        // last segment.
                        pathId = paths[paths.length - 1];

                    }

                    if (!TextUtils.isEmpty(pathId)) {
                        String[] element = pathId.split("-");

                        // The name checks come first, so a path ending in messages is accepted
                        // even though that segment has no dash.
                        if (pathId.equalsIgnoreCase(PathKeyword.NotificationSetting.value()))
                            return true;
                        else if (pathId.equalsIgnoreCase(PathKeyword.Message.value())) {
                            return true;
                        } else if (keyWords.equalsIgnoreCase(PathKeyword.AnonymousUser.value())) {
                            return true;

                        } else if (keyWords.equalsIgnoreCase("l")) {
                            if (element != null && element.length == 2)
                                return true;
                        }
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * True for the partner cloud host or for any host isAppHost accepts.
     */
    public static boolean isPartnerAppHost(String url) {
        return isPartnerCloudHost(url)
                || isAppHost(url);
    }

    public static boolean isAppHost(String url) {
        String lowerUrl = url.toLowerCase();
        // Uri.parse gives no host for a bare host string without a scheme, hence the prefix.
        String host = Uri.parse(lowerUrl.contains("://") ? lowerUrl : "http://" + lowerUrl).getHost();
        if (host != null && host.endsWith("app.portal.example")) {
            if (host.endsWith("grillapp.portal.example")) {
                return false;
            } else
                return true;
        }
        return false;
    }

    /**
     * Uses the same host extraction as isAppHost, matched against the partner tenant's cloud host
     * suffix.
     */
    public static boolean isPartnerCloudHost(String url) {
        String lowerUrl = url.toLowerCase();
        String host = Uri.parse(lowerUrl.contains("://") ? lowerUrl : "http://" + lowerUrl).getHost();
        if (host != null && host.endsWith("grillapp.cloud.foodco.example")) {
            return true;
        }
        return false;
    }

    public static void showAlreadyInstalledToast(Context ctx) {
        Toast.makeText(ctx, ctx.getString(StringRes.msg_app_already_istalled), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the last path segment when a sutoken segment appears before any l segment, and an
     * empty string otherwise or for a malformed URL. Example: /x/sutoken/abc123 gives abc123,
     * while /l/sutoken/abc gives empty because the scan stops at l.
     */
    public static String getSuTokenFromUri(Uri uri) {
        try {
            URL paramUrl = new URL(uri.toString());
            String path = paramUrl.getPath();
            String query = paramUrl.getQuery();
            if (!TextUtils.isEmpty(path)) {
                String[] paths = path.split(("/"));
                String keyWords = "";

                if (paths != null && paths.length > 0) {
                    for (int i = 0; i < paths.length; i++) {

                        if (paths[i].equalsIgnoreCase(PathKeyword.AnonymousUser.value()) ||
                                paths[i].equalsIgnoreCase("l")) {
                            keyWords = paths[i];
                            break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(keyWords)) {
                    if (keyWords.equalsIgnoreCase(PathKeyword.AnonymousUser.value())) {
                        return paths[paths.length - 1];
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void handleUrlWithScheme(AppCompatActivity activity, String url, String scheme,
                                           UrlCallback callback) {
        String lowerUrl = url.toLowerCase();
        if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
            url = "http://" + url;
        }

        resolveDeepLink(activity, url, callback);
    }

    /**
     * Decides what to do with a URL. Hosts that are neither an app host (partner hosts too for the
     * partner tenant) nor one of the tenant's prod, demo or qa portal hosts are reported as
     * internal or external. App hosts and tenant hosts are routed by their non-empty path segments
     * into navigation, the already-installed toast or onInternalUrl. A null url does nothing, and
     * an exception is printed and swallowed with no callback.
     */
    public static void resolveDeepLink(AppCompatActivity activity, String url, UrlCallback callback) {
        if (url != null) {
            try {
                // The prefix's text after its leading slash is compared with the first path
                // segment; a bare / becomes /tenant below.
                String prefix = activity.getString(StringResources.v1_path_prefix);
                String appHostUrl = activity.getString(StringResources.deeplink_host_app) + prefix;
                URI uri = new URI(url);
                String[] path = uri.getPath().split("/");
                String host = "";
                if (!TextUtils.isEmpty(uri.getHost())) {
                    host = uri.getHost().toLowerCase();
                }

                List<String> pathList = new ArrayList<String>();
                if (path != null && path.length > 0) {
                    pathList = new ArrayList<String>(Arrays.asList(path));
                    if (pathList.size() > 0) {
                        // Empty parts from leading or doubled slashes are removed, so /acme//x
                        // gives [acme, x] and the size checks count real segments.
                        pathList.removeAll(Collections.singleton(""));
                    }
                }

                String tenant;
                // A tenant key set at runtime in AppSettings overrides the tenant string resource.
                if (!TextUtils.isEmpty(AppSettings.tenantKey)) {
                    tenant = AppSettings.tenantKey;
                } else {
                    tenant = activity.getString(StringResources.tenant);
                }

                String prodHostUrl = "";
                String demoHostUrl = "";
                String qaHostUrl = "";
                // Example: tenant acme gives acme.portal.example, acme.demo-portal.example and
                // acme.qa-portal.example; with no tenant the strings stay empty, and because host
                // must be non-empty to match, equalsTenant stays false.
                if (!TextUtils.isEmpty(tenant)) {
                    prodHostUrl = tenant + ".portal.example";
                    demoHostUrl = tenant + ".demo-portal.example";
                    qaHostUrl = tenant + ".qa-portal.example";
                }
                if (prefix.equals("/")) {
                    prefix = prefix + tenant;
                }
                boolean equalsTenant = false;
                if (!TextUtils.isEmpty(host) && (host.equalsIgnoreCase(prodHostUrl) ||
                        host.equalsIgnoreCase(demoHostUrl) || host.equalsIgnoreCase(qaHostUrl))) {
                    equalsTenant = true;
                }
                // neither an app host nor one of the tenant's hosts
                if ((tenant.equalsIgnoreCase("grillapp") ? !isPartnerAppHost(url) : !isAppHost(url))
                        && (TextUtils.isEmpty(host) || !equalsTenant)) {
                    // Here && binds before ||: a non-empty host ending in portal.example (another
                    // tenant's, say) or the partner cloud host is internal, e.g.
                    // other.portal.example; anything like example.org is external.
                    if (!TextUtils.isEmpty(host) && host.endsWith("portal.example") ||
                            isPartnerCloudHost(url)) {
                        callback.onInternalUrl(url);
                    } else {
                        callback.onExternalUrl(url);
                    }
                } else if (tenant.equalsIgnoreCase("grillapp") ? isPartnerAppHost(url) : isAppHost(url)) {
                    // the partner tenant serves its links from its own cloud host
                    if (tenant.equalsIgnoreCase("grillapp") && isPartnerCloudHost(url)) {
                        // On the partner cloud host a single segment equal to the prefix goes to
                        // onInternalUrl and any other single segment is navigated; no segment
                        // shows the toast, and deeper paths are internal.
                        if (pathList.size() == 1) {
                            if (pathList.get(0) != null && pathList.get(0).equalsIgnoreCase(prefix.substring(1))) {
                                callback.onInternalUrl(url);
                            } else {
                                navigateToDeepLink(activity, url);
                            }
                        } else if (pathList.size() == 0 && isPartnerCloudHost(url)) {
                            DeepLinkUtils.showAlreadyInstalledToast(activity);

                        } else {
                            callback.onInternalUrl(url);
                        }
                    } else {
                        // Other app hosts expect /prefix/code. Two segments starting with the
                        // prefix are navigated; the prefix alone or an empty path shows the
                        // already-installed toast; everything else is internal. Example with
                        // prefix /v1: /v1/abc-n42 navigates, /v1 toasts, /help is internal.
                        if (pathList.size() == 2) {
                            if (pathList.get(0) != null && pathList.get(0).equalsIgnoreCase(prefix.substring(1))) {
                                navigateToDeepLink(activity, url);
                            } else {
                                callback.onInternalUrl(url);
                            }
                        } else if (pathList.size() == 1) {
                            if (pathList.get(0) != null && pathList.get(0).equalsIgnoreCase(prefix.substring(1))) {
                                DeepLinkUtils.showAlreadyInstalledToast(activity);
                            } else {
                                callback.onInternalUrl(url);
                            }
                        } else if (pathList.size() == 0 && isAppHost(url)) {
                            DeepLinkUtils.showAlreadyInstalledToast(activity);
                        } else {
                            callback.onInternalUrl(url);
                        }
                    }
                } else if (equalsTenant) {
                    // On tenant portal hosts an empty path shows the toast; otherwise
                    // isDeepLinkPath chooses. Example: acme.portal.example/l/n-42 goes through
                    // navigateToDeepLink to openDeepLink, while acme.portal.example/news goes to
                    // onInternalUrl.
                    if (host.equalsIgnoreCase(prodHostUrl) || host.equalsIgnoreCase(demoHostUrl) ||
                            host.equalsIgnoreCase(qaHostUrl)) {
                        if (pathList.size() == 0) {
                            DeepLinkUtils.showAlreadyInstalledToast(activity);
                        } else {
                            if (isDeepLinkPath(url)) {
                                navigateToDeepLink(activity, url);
                            } else {
                                callback.onInternalUrl(url);
                            }
                        }

                    } else {
                        if (isDeepLinkPath(url)) {
                            navigateToDeepLink(activity, url);
                        } else {
                            callback.onInternalUrl(url);
                        }
                    }
                } else if (host.contains(".portal.example")) {
                    callback.onInternalUrl(url);
                } else if (isPartnerAppHost(url)) {
                    callback.onInternalUrl(url);
                } else {
                    callback.onExternalUrl(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null or empty gives false; otherwise matches() requires the whole string, not just part of
     * it, to fit Patterns.WEB_URL.
     */
    public static boolean isValidUrl(String url) {

        if(!TextUtils.isEmpty(url)){
            try {
                return Patterns.WEB_URL.matcher(url).matches();

            } catch (Exception e) {
                Utilities.Log(e);
            }
        }

        return false;
    }

    /**
     * Wraps uuid, type and map in a DeepLinkData and picks the detail fragment for the type,
     * compared ignoring case: n, p and e share the content detail screen, k, u and s each have
     * their own, and r opens rewards by numeric id. Any other type, the interaction codes
     * included, or any exception such as a null type or a non-numeric reward id, returns null.
     */
    public static Fragment createFragment(Activity activity, String uuid, String type, HashMap<String, String> map) {
        Fragment fragment = null;
        try {

            DeepLinkData deepLinkData = new DeepLinkData();
            deepLinkData.setDataMap(map);
            deepLinkData.setType(type);
            deepLinkData.setUrl(uuid);


            Bundle params = new Bundle();
            params.putParcelable("extra_deep_link_data", deepLinkData);

            if (type.equalsIgnoreCase(PathKeyword.News.value()) || type.equalsIgnoreCase(PathKeyword.Product.value())
                    || type.equalsIgnoreCase(PathKeyword.Event.value())) {
                fragment = ContentDetailFragment.newInstanceFromDeepLink(deepLinkData);
            } else if (type.equalsIgnoreCase(PathKeyword.Recognition.value())) {
                fragment = RecognitionDetailFragment.newInstanceFromDeepLink(deepLinkData);
            } else if (type.equalsIgnoreCase(PathKeyword.User.value())) {
                fragment = ProfileFragment.newInstanceForDeepLink(deepLinkData);
            } else if (type.equalsIgnoreCase(PathKeyword.Social.value())) {
                fragment = SocialFeedDetailsFragment.newInstanceFromDeepLink(deepLinkData);
            } else if(type.equalsIgnoreCase(PathKeyword.Reward.value())) {
                // A reward link carries the reward id (r-{id}); the reward screen loads it by id.
                fragment = RewardDetailsFragment.newInstanceFromMenu(Integer.parseInt(deepLinkData.getUrl()), -1, false);
            }

        } catch (Exception e) {
            Utilities.Log(e);
        }
        return fragment;
    }

    /**
     * Fixed integer per content kind, exposed through value() and the public field.
     */
    public enum ContentTypeId {
        Event(2),
        PRODUCT(3),
        Post(4),
        RECOGNITION(7),
        SOCIAL(8),
        FORM(9),
        FEEDBACK(10),
        QUIZ(11),
        WHATAMI(12),
        REWARD(13),
        USER(14);

        public int value;

        private ContentTypeId(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }
}
