/*
 * Robolectric tests of ending a session. One signs in with Session.signIn, logs out from the
 * dashboard's drawer, and checks that the stored session is cleared, LoginActivity is started and
 * the backend answers the old refresh token with 401. The other opens SplashScreen on a sutoken
 * link carrying another user's token and builds each activity started in turn until LoginActivity,
 * whose web view must load the supass URL with that token.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.util.AppSettings;
import com.cybenex.app.activities.LoginActivity;
import com.cybenex.app.activities.SplashScreen;
import com.cybenex.app.activities.StandIn;
import com.cybenex.dashboard.customviews.ProfileView;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The session: logout from the dashboard's drawer ends the session on the stand-in (its
 * refresh token no longer works) and in the app, back at sign-in; an admin's "sign in as" link
 * (/sutoken/TOKEN) drops the current session and opens the stand-in's supass sign-in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Rule public final StandIn standIn = new StandIn();
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshStore() {
    }

    /**
     * Posts the refresh token straight to the backend, outside the app; getResponseCode returns
     * 401 as a number instead of throwing, as reading the body would.
     */
    int refreshStatus(String refreshToken) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.backend.url() + "/api/refresh-token").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"refreshToken\":\"" + refreshToken + "\"}").getBytes(StandardCharsets.UTF_8));
        return c.getResponseCode();
    }

    @Test
    public void logoutFromDrawerEndsSessionOnStandIn() throws Exception {
        Session.signIn(standIn.backend, "dan@acme.test");
        // Kept before logout, so it can be tried on the backend afterwards.
        String refresh = AppSettings.readSecureString(app, "app_user_refresh_token");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ProfileView drawer = (ProfileView) dashboard.navigationView.getChildAt(dashboard.navigationView.getChildCount() - 1); // the drawer BaseActivity built
        // One second of clock passes, so the logout tap is not taken as a second tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        drawer.rlLogout.performClick();
        // Set between the two clicks, so only work scheduled after this point runs inline; the
        // finally restores the default so later code gets real io threads again.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline()); // the server logout answers before the check
        try {
            // The latest dialog is the one the logout tap raised; its negative button is the one
            // that goes on with logout.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        Intent next;
        // Started intents are drained until one targets LoginActivity; others are skipped, and
        // null means sign-in was never started.
        do next = shadowOf(dashboard).getNextStartedActivity(); while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue("sign-in not opened", next != null && dashboard.isFinishing());
        // The static isUserLoggedIn and the stored key must both be false.
        assertFalse(AppSettings.isUserLoggedIn || AppSettings.readBoolean(app, "is_user_logged_in_key"));
        assertTrue(TextUtils.isEmpty(AppSettings.readSecureString(app, "app_user_access_token")));
        // 401 shows the logout reached the backend, not only the local store.
        assertEquals(401, refreshStatus(refresh));
    }

    @Test
    public void signInAsLinkSwitchesToSupassSignIn() throws Exception {
        Session.signIn(standIn.backend, "admin@acme.test");
        // A token for another user, taken straight from the backend, becomes the link's last path
        // segment.
        String benToken = JsonParser.parseString(standIn.backend.tokenJson("ben@acme.test")).getAsJsonObject().get("token").getAsString();
        Activity a = Robolectric.buildActivity(SplashScreen.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.localhost/sutoken/" + benToken))).setup().get();
        // At most four hops, each building the activity the previous one started; if a hop starts
        // nothing, await times out, started is null and getComponent throws.
        for (int hop = 0; hop < 4 && !(a instanceof LoginActivity); hop++) {
            Intent[] next = new Intent[1];
            // A final copy of a for the lambda.
            Activity from = a;
            Session.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
            Intent started = next[0];
            ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).create();
            if (!c.get().isFinishing()) c.start().postCreate(null).resume().visible(); // as the system: finished in onCreate, never shown
            a = c.get();
        }
        LoginActivity login = (LoginActivity) a;
        assertEquals(standIn.backend.loginUrl().replace("login", "supass") + "?token=" + benToken, shadowOf(login.wvLogin).getLastLoadedUrl());
        // The admin's own session is gone too, so sign-in happens with the new token alone.
        assertFalse(AppSettings.isUserLoggedIn || AppSettings.readBoolean(app, "is_user_logged_in_key"));
    }
}
