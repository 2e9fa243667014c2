package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.api.RetrofitManager;
import app.resources2.HubAppHelper;
import app.util.AppSettings;
import com.cybenex.app.activities.StandIn;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The client settings under every call: each client's interceptor adds its headers once (the app
 * client all, the api client the tenant only, the chat client the raw token); the session that
 * AppSettings stores comes back after a restart, and a logout keeps the company.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientSettingsTest {
    @Rule public final StandIn standIn = new StandIn();
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * TokenRefreshTest.call appends each request it sends here, so sent.get(n) is the test's n-th
     * call; the order of calls below fixes the indices.
     */
    final List<Request> sent = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
    }

    @Test
    public void eachClientAddsItsHeadersOnce() throws Exception {
        // Locale and deviceId are set before resetState so the rebuilt clients pick them up; the
        // check below expects no deviceId header with this setting.
        AppSettings.setLocale(app, "fr");
        AppSettings.deviceId = "";
        HubAppHelper.resetState(app);
        TokenRefreshTest.call(RetrofitManager.getInstance().getAppRetrofit(), "hub", sent);
        Request r = sent.get(0);
        // The expected token is read from AppSettings, so it follows whatever the sign-in stored
        // rather than a fixed value.
        assertEquals(List.of("Bearer " + AppSettings.accessToken, "acme", "fr", "a"),
                List.of(r.header("Authorization"), r.header("tenant"), r.header("Accept-Language"), r.header("deviceType")));
        // Counting each header catches an interceptor added twice, which would repeat the header
        // instead of changing its value.
        assertTrue(r.headers("Authorization").size() == 1 && r.headers("tenant").size() == 1 && r.headers("deviceId").isEmpty());
        TokenRefreshTest.call(RetrofitManager.getInstance().getApiRetrofit(), "hub", sent);
        assertEquals(List.of("acme"), sent.get(1).headers("tenant"));
        assertTrue(sent.get(1).headers("Authorization").isEmpty());
        // This third client sends the token without the "Bearer " prefix and no deviceType header.
        TokenRefreshTest.call(RetrofitManager.getInstance().getLongRetrofit(), "hub", sent);
        assertEquals(List.of(AppSettings.accessToken), sent.get(2).headers("Authorization"));
        assertTrue(sent.get(2).headers("deviceType").isEmpty());
    }

    @Test
    public void storedSessionSurvivesRestartAndLogoutKeepsCompany() throws Exception {
        // These values are kept before blanking so the reload can be compared against them.
        String token = AppSettings.accessToken, login = AppSettings.authServerUrl, api = AppSettings.apiServerUrl;
        // The chained assignment nulls all four fields, so anything read back afterwards must come
        // from storage, not memory.
        AppSettings.accessToken = AppSettings.tenantKey = AppSettings.authServerUrl = AppSettings.apiServerUrl = null;
        AppSettings.isUserLoggedIn = false;
        HubAppHelper.resetState(app); // what the application does when the process starts again
        assertTrue(AppSettings.isUserLoggedIn);
        assertEquals(token, AppSettings.accessToken);
        assertEquals(List.of("acme", login, api), List.of(AppSettings.tenantKey, AppSettings.authServerUrl, AppSettings.apiServerUrl));
        assertEquals("ben@acme.test", AppSettings.loadUserData(app).getEmail());

        // After logout and a reload, the login state and token are gone, but the tenant and auth
        // server URL stay. The app-key-valid flag also stays true, so the company need not be
        // entered again; apiServerUrl is not checked.
        AppSettings.clearUserSession(app); // logout
        HubAppHelper.resetState(app);
        assertFalse(AppSettings.isUserLoggedIn);
        assertTrue(AppSettings.accessToken == null || AppSettings.accessToken.isEmpty());
        assertEquals(List.of("acme", login), List.of(AppSettings.tenantKey, AppSettings.authServerUrl));
        assertTrue(AppSettings.readBoolean(app, "is_entered_app_key_is_valid_key"));
    }
}
