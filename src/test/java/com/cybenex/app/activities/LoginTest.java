/*
 * Follows sign-in from the key screen. The FCM service's token is captured first, then a key is
 * submitted, the started intent is built into LoginActivity, and a token JSON is posted through
 * the web view's JavaScript bridge. After the main looper is idled, the test checks the stored
 * token, its expiry, the admin and logged-in flags and the dashboard intent. Last, it has the
 * backend notify the user and checks that the push went to the captured device token.
 */
package com.cybenex.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.helpers.AppUtils;
import app.util.AppSettings;
import backend.PushStandIn;
import com.auth0.android.jwt.JWT;
import com.cybenex.dashboard.activities.Session;
import com.cybenex.pushnotification.MyFirebaseInstanceIDService;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-in: from a fresh install's key screen, the stand-in's sign-in page is loaded, its token
 * posted to the bridge is stored, the device (the token FCM handed the install) is registered with
 * the stand-in and the dashboard opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void tokenFromSignInPageIsStoredAndDashboardOpens() throws Exception {
        // Captured before anything else so the final push can be matched against it.
        String device = PushStandIn.handToken(Robolectric.setupService(MyFirebaseInstanceIDService.class)); // FCM at the install's first run
        EnterKeyScreenActivity key = EnterKeyScreenTest.freshInstall();
        key.etKey.setText("ACME-2026");
        Session.tap(key.tvSubmit);
        Intent[] started = new Intent[1];
        // The first started intent is taken, whatever its class; the load-URL check below is what
        // shows it was the login screen.
        assertTrue("sign-in never opened", Session.await(() -> (started[0] = shadowOf(key).getNextStartedActivity()) != null));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started[0]).setup().get();
        assertTrue(shadowOf(login.wvLogin).getLastLoadedUrl().startsWith(standIn.backend.loginUrl() + "?deviceId="));
        // what the stand-in's sign-in page posts to the bridge
        ((LoginActivity.LoginMessageBridge) shadowOf(login.wvLogin).getJavascriptInterface("postMessage"))
                .postMessage(standIn.backend.tokenJson("admin@acme.test"));
        // Runs the work the bridge posted to the main thread, so the token is stored and the next
        // activity is started before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        String token = AppSettings.readSecureString(login, "app_user_access_token");
        JWT jwt = new JWT(token);
        assertEquals("admin@acme.test", jwt.getClaim("email").asString());
        assertEquals(token, AppSettings.accessToken);
        // The stored expiry must equal the JWT exp claim as a long. For example, exp 1700000000
        // must be stored as 1700000000, with no unit conversion.
        assertEquals(jwt.getClaim("exp").asLong().longValue(), AppSettings.readLong(login, "app_user_access_token_expiry"));
        assertTrue(AppSettings.readBoolean(login, "is_admin") && AppSettings.readBoolean(login, "is_user_logged_in_key"));
        assertEquals("admin@acme.test", AppSettings.loadUserData(login).getEmail());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AppUtils.getDashboardClassName(login), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_from_login", false) && login.isFinishing());
        // the stand-in holds the device: a notification for the user goes to the install's token
        assertTrue("device never registered", Session.await(() -> login.getSharedPreferences("HubEngage", 0).contains("app_notification_registration_failed")));
        standIn.backend.notify("admin@acme.test", "Welcome aboard", "", 0);
        // Exactly one push is expected for the user, and its to field must be the token captured
        // at the start.
        List<Map<String, String>> pushes = standIn.backend.takePushes("admin@acme.test");
        assertEquals(1, pushes.size());
        assertEquals(device, pushes.get(0).get("to"));
    }
}
