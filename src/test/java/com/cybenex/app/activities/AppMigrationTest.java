/*
 * Robolectric tests of the first start after an update from the legacy app. legacyInstallStarts
 * writes the legacy preference files and runs the splash until it starts AppMigrationActivity. It
 * then runs that activity with the splash's intent and returns what the migration starts next;
 * awaitStart reads each started intent with a wait. The tests check where the migration leads and
 * what AppSettings and AppUtils hold afterwards.
 */
package com.cybenex.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.helpers.AppUtils;
import app.util.AppSettings;
import com.auth0.android.jwt.JWT;
import com.cybenex.dashboard.activities.Session;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * App migration: the first start after an update from the legacy app (its company key,
 * session and user left in the legacy preferences, no version recorded). The splash hands over to
 * AppMigrationActivity, which exchanges the key for the company and the legacy session for a new
 * token pair on the stand-in and opens the dashboard; a key the stand-in doesn't know starts over
 * at the company key screen with the legacy settings wiped.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMigrationTest {
    /**
     * Backend the migration exchanges the key and the legacy session with.
     */
    @Rule public final StandIn standIn = new StandIn();
    /**
     * The Robolectric application, whose preferences hold the legacy state.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** The legacy app's preferences, then the splash run until it starts its next screen; that screen's start. */
    Intent legacyInstallStarts(String hubKey) throws Exception {
        // Legacy company key, kept in its own preferences file.
        app.getSharedPreferences("HUB_KEY", 0).edit().putString("hubkey", hubKey).commit();
        // Legacy session: a logged-in flag, a device id, and a session id taken from the "token"
        // field of a token the backend issues for the test user.
        app.getSharedPreferences("CybeNex", 0).edit().putBoolean("loggedin", true).putString("deviceId", "legacy-device")
                .putString("sessionId", JsonParser.parseString(standIn.backend.tokenJson("cara@acme.test")).getAsJsonObject().get("token").getAsString()).commit();
        // Legacy user record with id 3, which the new token's id claim must match.
        app.getSharedPreferences("shared", 0).edit().putString("userInfo", "{\"id\":3}").commit();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent migration = awaitStart(splash);
        assertEquals(AppMigrationActivity.class.getName(), migration.getComponent().getClassName());
        // Runs the migration with the splash's own intent, as the system would, and returns its
        // next start.
        return awaitStart(Robolectric.buildActivity(AppMigrationActivity.class, migration).setup().get());
    }

    static Intent awaitStart(Activity from) throws Exception {
        // A one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        if (Session.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null)) return next[0];
        throw new AssertionError("nothing started from " + from);
    }

    @Test
    public void legacySessionBecomesNewSessionAndDashboard() throws Exception {
        Intent next = legacyInstallStarts("ACME-2026");
        // The expected dashboard class comes from AppUtils, not a fixed class.
        assertEquals(AppUtils.getDashboardClassName(app), next.getComponent().getClassName());
        // Decodes the stored access token as a JWT; its id claim of 3 matches the legacy user
        // record.
        JWT jwt = new JWT(AppSettings.readSecureString(app, "app_user_access_token"));
        assertEquals(3, jwt.getClaim("id").asInt().intValue());
        // The in-memory token must equal the stored one.
        assertEquals(AppSettings.accessToken, jwt.toString());
        assertEquals("acme", AppSettings.tenantKey);
        assertTrue(AppSettings.readBoolean(app, "is_user_logged_in_key") && AppSettings.isUserLoggedIn);
        assertEquals("cara@acme.test", AppSettings.loadUserData(app).getEmail());
        // The legacy key is gone, and isAppVersionChanged returning false shows the current
        // version was recorded.
        assertNull(AppSettings.getHubKey(app));
        assertFalse(AppUtils.isAppVersionChanged(app));
    }

    @Test
    public void unknownLegacyKeyStartsOverAtCompanyKey() throws Exception {
        Intent next = legacyInstallStarts("OLD-0000");
        assertEquals(EnterKeyScreenActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AppSettings.getHubKey(app));
        // Both the in-memory check and the stored flag must report signed out.
        assertFalse(AppSettings.isUserLoggedIn(app) || AppSettings.readBoolean(app, "is_user_logged_in_key"));
        // The version is recorded on this path as well.
        assertFalse(AppUtils.isAppVersionChanged(app));
    }
}
