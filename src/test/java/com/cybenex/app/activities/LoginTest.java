package com.cybenex.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.helpers.AppUtils;
import app.util.AppSettings;
import com.auth0.android.jwt.JWT;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4, sign-in: the stand-in's sign-in page is loaded, its token posted to the bridge is stored and the dashboard opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void tokenFromSignInPageIsStoredAndDashboardOpens() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // what the stand-in's sign-in page posts to the bridge
        ((LoginActivity.LoginMessageBridge) shadowOf(login.wvLogin).getJavascriptInterface("postMessage"))
                .postMessage(standIn.backend.tokenJson("admin@acme.test"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(login.wvLogin).getLastLoadedUrl().startsWith(standIn.backend.loginUrl() + "?deviceId="));
        String token = AppSettings.readSecureString(login, "app_user_access_token");
        JWT jwt = new JWT(token);
        assertEquals("admin@acme.test", jwt.getClaim("email").asString());
        assertEquals(token, AppSettings.accessToken);
        assertEquals(jwt.getClaim("exp").asLong().longValue(), AppSettings.readLong(login, "app_user_access_token_expiry"));
        assertTrue(AppSettings.readBoolean(login, "is_admin") && AppSettings.readBoolean(login, "is_user_logged_in_key"));
        assertEquals("admin@acme.test", AppSettings.loadUserData(login).getEmail());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AppUtils.getDashboardClassName(login), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_from_login", false) && login.isFinishing());
    }
}
