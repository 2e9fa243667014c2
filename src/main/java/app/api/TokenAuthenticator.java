/*
 * Reacts to HTTP 401 responses from OkHttp by refreshing the session token and replaying the
 * failed request with a fresh Authorization header. Callers pass through the singleton's
 * synchronized authenticateRequest one at a time. The first thread whose request still carries the
 * stored access token calls the refresh endpoint, copies the new token's claims into AppSettings
 * and restarts the chat event listener. Later threads whose request carried an older token just
 * retry with the current one. A failed refresh clears isTokenValid, and from then on every 401 is
 * given up until reset() is called.
 */
package app.api;

import android.text.TextUtils;

import app.chat.socket.ChatEventListener;
import app.util.AppSettings;

import com.auth0.android.jwt.JWT;
import com.cybenex.app.model.TokenModel;
import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;
import com.cybenex.network.RefreshTokenRequest;
import com.cybenex.util.Utilities;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;


public class TokenAuthenticator implements Authenticator
{
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still produce a
     * single shared authenticator.
     */
    public static TokenAuthenticator instance = null;
    /**
     * Used as a marker of whether the current thread is already inside a refresh, not only for
     * mutual exclusion, since the method's monitor already serializes threads.
     */
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Starts true and is cleared after a refresh attempt comes back unsuccessful; only reset()
     * sets it back.
     */
    public boolean isTokenValid = true;

    public static synchronized TokenAuthenticator getInstance()
    {
        if (instance == null)
            instance = new TokenAuthenticator();

        return instance;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException
    {
        // Returning null here makes OkHttp stop retrying and deliver the 401 response to the
        // caller.
        return authenticateRequest(response);
    }

    public final synchronized Request authenticateRequest(Response response) {

        try
        {
        // A nonzero hold count means this same thread already holds the lock, as in a re-entrant
        // call during the blocking refresh below, so it gives up instead of starting a second
        // refresh.
        if (lock.getHoldCount() != 0)
            return null;
            lock.lock();
            // Once a refresh has failed, every later 401 returns null without touching the
            // network.
            if (!isTokenValid) {
                return null;
            }
            else {

                // token the failed request was sent with
                String currentToken = response.request().header("Authorization");

                // Strips the prefix so the value can be compared with the raw stored token, e.g.
                // "Bearer abc " becomes "abc". A missing header makes replace throw, and the outer
                // catch then returns null.
                currentToken = currentToken.replace("Bearer ", "").trim();

                // the request still carries the current application token, so it has to be refreshed
                if (currentToken.equalsIgnoreCase(AppSettings.accessToken)) {
                    // The refresh body combines the stored device id, the fixed device type "a",
                    // the refresh token from secure storage, the current access token and the
                    // stored principal.
                    RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest();
                    refreshTokenRequest.setDeviceId(AppSettings.deviceId);
                    refreshTokenRequest.setDeviceType("a");
                    refreshTokenRequest.setRefreshToken(AppSettings.readSecureString(
                            AppSettings.context, "app_user_refresh_token"));
                    refreshTokenRequest.setToken(AppSettings.accessToken);
                    refreshTokenRequest.setPrincipal(AppSettings.userAccessSub);

                    Utilities.e("authenticate", "Updating Token");

                    // execute() is synchronous, so this thread blocks while holding the monitor
                    // and the lock, and other threads hitting 401 wait until the refresh finishes.
                    retrofit2.Response<BaseModel<TokenModel>> updateTokenResponse = ApiManager.getInstance().getChatService()
                            .refreshToken(refreshTokenRequest).execute();

                    if (updateTokenResponse.isSuccessful()) {
                        BaseModel<TokenModel> tokenResponse = updateTokenResponse.body();

                        TokenModel tokenModel = tokenResponse.getData();

                        // If the body has no token, nothing is stored, but the code below still
                        // restarts the chat listener and returns a retry request.
                        if (tokenModel != null
                                && !TextUtils.isEmpty(tokenModel.getToken())) {
                            // The JWT is only decoded to read its payload claims, which drive the
                            // settings updated below.
                            JWT jwt = new JWT(tokenModel.getToken());

                            Map<String, com.auth0.android.jwt.Claim> claims = jwt.getClaims();

                            if (claims.containsKey("exp")) {
                                // The exp claim is read as a long, the JWT seconds-since-epoch
                                // expiry, and kept both in memory and in preferences.
                                long expiry = claims.get("exp").asLong();

                                AppSettings.accessTokenExpiry = expiry;
                                AppSettings.saveLong(AppSettings.context,
                                        "app_user_access_token_expiry", AppSettings.accessTokenExpiry);
                            }

                            if (claims.containsKey("isAdmin")) {
                                boolean isAdmin = claims.get("isAdmin").asBoolean();
                                AppSettings.isAdmin = isAdmin;
                                AppSettings.saveBoolean(AppSettings.context, "is_admin", AppSettings.isAdmin);
                            }

                            if (claims.containsKey("sub")) {
                                AppSettings.userAccessSub = claims.get("sub").asString();

                                Utilities.e("sub" , AppSettings.userAccessSub);

                                AppSettings.saveString(AppSettings.context,
                                        "app_user_access_sub", AppSettings.userAccessSub);
                            }

                            // save langCode to locale
                            if (claims.containsKey("langCode")) {
                                // The default locale is set to English before the claim's language
                                // is applied as the current locale.
                                AppSettings.setDefaultLocale(AppSettings.context, "en");
                                AppSettings.setLocale(AppSettings.context, claims.get("langCode").asString());
                                String baseLangCode = claims.get("langCode").asString();
                                AppSettings.locale = baseLangCode;
                            }

                            // Both tokens are replaced in memory and in secure storage, so the
                            // next request headers and the next refresh use the new pair.
                            AppSettings.accessToken = tokenResponse.getData().getToken();
                            AppSettings.refreshToken = tokenResponse.getData().getRefreshToken();
                            AppSettings.saveSecureString(AppSettings.context, "app_user_access_token", tokenResponse.getData().getToken());
                            AppSettings.saveSecureString(AppSettings.context, "app_user_refresh_token", tokenResponse.getData().getRefreshToken());
                            // Problems while building the user profile are logged here and do not
                            // stop the retry from being returned.
                            try {
                                UserData userData = new UserData();

                                if (claims.containsKey("id")) {
                                    userData.setId(claims.get("id").asInt());
                                }

                                if (claims.containsKey("email")) {
                                    userData.setEmail(claims.get("email").asString());
                                }

                                if (claims.containsKey("firstName")) {
                                    userData.setFirstName(claims.get("firstName").asString());
                                }

                                if (claims.containsKey("preferredName")) {
                                    userData.setPreferredName(claims.get("preferredName").asString());
                                }

                                if (claims.containsKey("lastName")) {
                                    userData.setLastName(claims.get("lastName").asString());
                                }

                                if (claims.containsKey("langCode")) {
                                    userData.setLangCode(claims.get("langCode").asString());
                                }

                                // The user is marked logged in and the profile saved only when the
                                // id claim produced a positive id.
                                if (userData.getId() > 0) {

                                    AppSettings.saveBoolean(AppSettings.context, "is_user_logged_in_key", true);
                                    AppSettings.isUserLoggedIn = true;
                                    AppSettings.saveUserData(AppSettings.context, userData);
                                }
                            }
                            catch(Exception ex)
                            {
                                Utilities.Log(ex);
                            }
                        }

                        // Released before the listener restart and the retry; the finally block
                        // checks isHeldByCurrentThread, so it will not unlock a second time.
                        if (lock.isHeldByCurrentThread()) {
                            lock.unlock();
                        }

                        Utilities.e("RequestURL", response.request().url().toString());
                        String requestUrl = response.request().url().toString();
                        ChatEventListener.reset();
                        ChatEventListener.getInstance(AppSettings.context).start();

                        // ...retry the api call using the refreshed token
                        if (requestUrl.contains("chatv2")) {
                            // Request.Builder.header replaces the old Authorization value rather
                            // than adding a second one. URLs containing "chatv2" take their value
                            // from getAuthToken, all others from getBearerAuth.
                            Request.Builder builder = response.request().newBuilder();
                            builder.header("Authorization", HeaderUtils.getAuthToken());
                            return builder.build();
                        }
                        else
                        {
                            Request.Builder builder = response.request().newBuilder();
                            builder.header("Authorization", HeaderUtils.getBearerAuth());
                            return builder.build();
                        }
                    } else {

                        Utilities.e("authenticate", "Failed, Should be Logout");

                        // A rejected refresh disables all further refreshing for this singleton
                        // until reset() runs.
                        isTokenValid = false;

                        return null;
                    }
                }
                else {
                    // ...retry the api call using the new token
                    Utilities.e("authenticate", "Using Updated Token");

                    // The request's token differs from the stored one, so a refresh already
                    // happened on another call and the request is retried without contacting the
                    // server.
                    if (lock.isHeldByCurrentThread()) {
                        lock.unlock();
                    }

                    if (response.request().url().toString().contains("chatv2")){
                        Request.Builder builder = response.request().newBuilder();
                        builder.header("Authorization", HeaderUtils.getAuthToken());
                        return  builder.build();
                    }
                    else
                    {
                        Request.Builder builder = response.request().newBuilder();
                        builder.header("Authorization", HeaderUtils.getBearerAuth());
                        return builder.build();
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Any exception, such as a network IOException from execute or a null response body,
            // is logged, and the method falls through to return null.
            Utilities.Log(ex);
        }
        finally
        {
            // Runs on every exit path, including the early null returns, so the lock is never left
            // held after the method returns.
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
        return null;
    }

    public void reset()
    {
        // Re-enables token refresh after a failure; until this is called, every 401 is passed to
        // the caller unretried.
        isTokenValid = true;
    }
}
