package com.cybenex.dashboard.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import app.helpers.AppUtils;
import app.resources2.HubAppHelper;
import app.util.AppSettings;
import backend.StandInBackend;
import com.auth0.android.jwt.JWT;
import com.cybenex.app.activities.StandIn;
import com.cybenex.base.model.UserData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A seed user's session stored with the app's own save calls (as sign-in leaves it), and a screen opened as the app opens it. */
public final class Session {
    /** Every first-run tour prompt of the app's screens, as a user who has seen the tour has them stored. */
    static final String[] TOUR = {"overlay_menu_chat", "overlay_menu_featured", "overlay_menu_globle_search", "overlay_menu_menus", "overlay_menu_notification",
            "overlay_menu_quick_menus", "overlay_menu_recognition", "overlay_menu_sort", "overlay_notification_config", "overlay_profile", "overlay_submit_recognition"};

    /**
     * Where a job's test starts: the seed user's stored session, the tour seen, the launcher intent
     * resolved through the manifest and SplashScreen started as the system starts it, then the
     * dashboard that the splash starts, once its tabs are built and the hub's style and permissions have come.
     */
    public static DashboardActivity start(StandIn standIn, String email) throws Exception {
        signIn(standIn.backend, email);
        Application app = RuntimeEnvironment.getApplication();
        for (String seen : TOUR) AppSettings.saveBoolean(app, seen, true);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        android.content.pm.ResolveInfo r = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(r.activityInfo.packageName, r.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Robolectric.buildActivity(Class.forName(r.activityInfo.name).asSubclass(Activity.class), launch).setup();
        Intent[] next = new Intent[1];
        if (!await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null)) throw new AssertionError("the splash started nothing");
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class, next[0]).setup().get();
        if (!await(() -> d.bottomNavigation.getItemsCount() > 0)) throw new AssertionError("the dashboard's tabs were never built");
        // as the start settles: the hub's style has come (stored) after the dashboard was made
        if (!await(() -> !AppSettings.readString(app, "app_dynamic_style").isEmpty())) throw new AssertionError("the hub's style never came");
        // and its permissions, whose check may build the tabs again (which ends the requests of the screens they held)
        if (!await(() -> d.viewModel.appPermissionsLive().getValue() != null)) throw new AssertionError("the hub's permissions never came");
        return d;
    }

    /** A user's tap: the clock moved on past the app's double-tap guards, the view clicked, the main looper run. */
    public static void tap(View v) {
        android.os.SystemClock.setCurrentTimeMillis(android.os.SystemClock.uptimeMillis() + 1000);
        if (!v.isShown()) throw new AssertionError("tapped a view that doesn't show: " + v);
        if (v.getWidth() == 0 || v.getHeight() == 0) throw new AssertionError("tapped a view with no size: " + v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void signIn(StandInBackend backend, String email) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject t = JsonParser.parseString(backend.tokenJson(email)).getAsJsonObject();
        JWT jwt = new JWT(t.get("token").getAsString());
        AppSettings.saveBoolean(app, "is_entered_app_key_is_valid_key", true);
        AppSettings.saveCompanyInfo(app);
        AppSettings.saveServerUrls(app);
        AppSettings.saveSecureString(app, "app_user_access_token", t.get("token").getAsString());
        AppSettings.saveSecureString(app, "app_user_refresh_token", t.get("refreshToken").getAsString());
        AppSettings.saveLong(app, "app_user_access_token_expiry", jwt.getClaim("exp").asLong());
        AppSettings.saveString(app, "app_user_access_sub", jwt.getSubject());
        AppSettings.saveBoolean(app, "is_admin", jwt.getClaim("isAdmin").asBoolean());
        AppSettings.saveBoolean(app, "is_user_logged_in_key", true);
        UserData user = new UserData();
        user.setId(jwt.getClaim("id").asInt());
        user.setEmail(email);
        user.setFirstName(jwt.getClaim("firstName").asString());
        user.setLastName(jwt.getClaim("lastName").asString());
        AppSettings.saveUserData(app, user);
        AppUtils.setVersionCode(app);
        HubAppHelper.resetState(app);
        backend.pointApp();
    }

    /** AppContentActivity.start from a plain activity, then the started intent built and resumed. */
    public static AppContentActivity open(AppContentActivity.ScreenType type, Bundle bundle) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppContentActivity.start(from, type, bundle);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(AppContentActivity.class, intent).setup().get();
    }

    /** The stand-in's answer's "data" to GET api/PATH with the stored session's token: what the stand-in now holds. */
    public static JsonElement get(StandInBackend backend, String path) throws Exception {
        return send(backend, "GET", path, null);
    }

    /** The same for a request with a JSON body (the stand-in's state set up before a screen opens). */
    public static JsonElement send(StandInBackend backend, String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/api/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + AppSettings.readSecureString(RuntimeEnvironment.getApplication(), "app_user_access_token"));
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }

    /**
     * Runs the main looper (50 ms of its clock a round) until the condition holds, for up to 60 s of
     * wall time: the app's background work (the stand-in's answers, Rx, Glide) takes that long on a slow machine.
     */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + Duration.ofSeconds(60).toNanos(); ; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            if (System.nanoTime() - end > 0) return false;
        }
    }
}
