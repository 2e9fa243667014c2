/*
 * Exercises the app's token refresh through the real OkHttp client of the app's Retrofit, copied
 * with a network interceptor that records each request put on the wire. Each test signs in first,
 * then swaps the held tokens for an expired access token and a chosen refresh token. It calls one
 * path and checks the status, the recorded requests and the stored tokens. TokenAuthenticator is a
 * singleton, so its given-up state would carry into the next test; resetAuthenticator clears it
 * after each one.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.api.RetrofitManager;
import app.api.TokenAuthenticator;
import app.util.AppSettings;
import com.cybenex.app.activities.StandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The token refresh the session rests on: a 401 refreshes the token once and
 * retries with it; a failed refresh gives up until reset.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    @Rule public final StandIn standIn = new StandIn();
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every request sent, in order, across all calls in one test.
     */
    final List<Request> sent = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
    }

    @After
    public void resetAuthenticator() {
        TokenAuthenticator.getInstance().reset();
    }

    /** The app's own client for that retrofit (its interceptors, authenticator), the requests it puts on the wire seen. */
    static int call(Retrofit retrofit, String path, List<Request> sent) throws Exception {
        // newBuilder keeps the app's interceptors and authenticator. The added network interceptor
        // also sees the retry, which is why one refresh-and-retry records two requests.
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder()
                .addNetworkInterceptor(chain -> { sent.add(chain.request()); return chain.proceed(chain.request()); }).build();
        // try-with-resources closes the response; only its code is returned.
        try (Response r = client.newCall(new Request.Builder().url(retrofit.baseUrl() + path).build()).execute()) {
            return r.code();
        }
    }

    /** An expired access token with the given refresh token, as the app holds it. */
    void expiredSession(String refreshToken) throws Exception {
        // The access token goes to the in-memory AppSettings field and the refresh token to secure
        // storage. A null argument keeps the backend's own refresh token; a string replaces it.
        JsonObject t = JsonParser.parseString(standIn.backend.tokenJson("ben@acme.test", -60)).getAsJsonObject();
        AppSettings.accessToken = t.get("token").getAsString();
        AppSettings.saveSecureString(app, "app_user_refresh_token", refreshToken != null ? refreshToken : t.get("refreshToken").getAsString());
    }

    @Test
    public void expiredTokenRefreshedOnceAndRetried() throws Exception {
        expiredSession(null);
        String refresh = AppSettings.readSecureString(app, "app_user_refresh_token");
        // One call must end in 200 even though it began with an expired token.
        assertEquals(200, call(RetrofitManager.getInstance().getAppRetrofit(), "hub", sent));
        // Two requests reach the wire: the first with the expired token and the single retry.
        assertEquals(2, sent.size());
        assertEquals(List.of("Bearer " + AppSettings.accessToken), sent.get(1).headers("Authorization")); // the new token, once
        // The new access token must also be written to secure storage, not only held in memory.
        assertEquals(AppSettings.accessToken, AppSettings.readSecureString(app, "app_user_access_token"));
        // The stored refresh token must be a new one after the refresh.
        assertNotEquals(refresh, AppSettings.readSecureString(app, "app_user_refresh_token"));
        // The stored expiry is in seconds, so it is compared with the current time divided by
        // 1000.
        assertTrue(AppSettings.readLong(app, "app_user_access_token_expiry") > System.currentTimeMillis() / 1000);
    }

    @Test
    public void failedRefreshGivesUpUntilReset() throws Exception {
        expiredSession("not-a-refresh-token");
        String expired = AppSettings.accessToken;
        // With a refresh token the backend does not accept, the call ends with the 401 itself.
        assertEquals(401, call(RetrofitManager.getInstance().getAppRetrofit(), "hub", sent));
        expiredSession(null); // a good refresh token now, but the authenticator has given up
        // Still 401 though the tokens are now good: the authenticator does not try again once it
        // has given up.
        assertEquals(401, call(RetrofitManager.getInstance().getAppRetrofit(), "hub", sent));
        TokenAuthenticator.getInstance().reset(); // as a new sign-in (backToLogin) does
        assertEquals(200, call(RetrofitManager.getInstance().getAppRetrofit(), "hub", sent));
        // After the reset the refresh runs, so the in-memory token must differ from the expired
        // one.
        assertNotEquals(expired, AppSettings.accessToken);
    }
}
