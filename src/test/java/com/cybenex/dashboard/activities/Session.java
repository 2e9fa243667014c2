package com.cybenex.dashboard.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.helpers.AppUtils;
import app.resources2.HubAppHelper;
import app.util.AppSettings;
import backend.StandInBackend;
import com.auth0.android.jwt.JWT;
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
final class Session {
    static void signIn(StandInBackend backend, String email) throws Exception {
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
    static AppContentActivity open(AppContentActivity.ScreenType type, Bundle bundle) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppContentActivity.start(from, type, bundle);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(AppContentActivity.class, intent).setup().get();
    }

    /** The stand-in's answer's "data" to GET api/PATH with the stored session's token: what the stand-in now holds. */
    static JsonElement get(StandInBackend backend, String path) throws Exception {
        return send(backend, "GET", path, null);
    }

    /** The same for a request with a JSON body (the stand-in's state set up before a screen opens). */
    static JsonElement send(StandInBackend backend, String method, String path, String body) throws Exception {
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

    /** Runs the main looper until the condition holds (up to 10 s). */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
