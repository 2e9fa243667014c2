/*
 * Signs a user in through a web page shown in a WebView and turns the token that page posts back
 * into stored session state. onCreate chooses between the normal login page and the su page, using
 * an intent extra or a token found in a shared deep-link uri. initWebView then clears cookies and
 * cache, installs the JavaScript bridge and loads the chosen url. When the page calls postMessage,
 * the bridge copies the token's claims into AppSettings, saves both tokens and builds UserData.
 * For a positive user id it opens the dashboard and finishes. View model LiveData is watched by
 * listener objects that are each given this screen.
 */
package com.cybenex.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProvider;

import com.auth0.android.jwt.Claim;
import app.resources2.BoolResources;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.activities.listeners.LoginChromeClient;
import app.activities.listeners.LoginErrorObserver;
import app.activities.listeners.LoginLoadingObserver;
import app.activities.listeners.LoginPermissionsObserver;
import app.activities.listeners.LoginUserObserver;
import app.activities.listeners.LoginWebViewClient;
import app.viewmodel.AccountViewModel;
import app.base.ui.BaseActivity;
import app.utils.DensityUtils;
import app.deeplink.DeepLinkUtils;
import app.error.ApiException;
import app.error.ErrorType;
import app.helpers.AppUtils;
import app.push.PushRegistrar;
import app.util.AppSettings;
import app.chat.socket.SocketProvider;
import app.theme.ThemeUtils;

import com.auth0.android.jwt.JWT;
import com.google.gson.Gson;
import com.cybenex.app.model.TokenModel;
import com.cybenex.base.ShareIntentData;
import com.cybenex.base.model.UserData;
import com.cybenex.util.Utilities;

import java.util.Map;

public class LoginActivity extends BaseActivity<AccountViewModel> {

    /**
     * Created in initWebView; the bridge, the chrome client and the web view client are all
     * attached to this instance.
     */
    public WebView wvLogin;
    /**
     * True when the intent carries the extra_su_token key, or when the share uri yields a
     * non-empty token; initWebView then loads buildSuLoginUrl instead of buildLoginUrl.
     */
    public boolean suLoginMode;
    /**
     * Token appended to the su page url; taken from the extra first, then replaced by
     * getSuTokenFromUri's result whenever a share uri is present.
     */
    public String suToken;
    /**
     * Share payload handed to the dashboard after a successful login; set to null when its uri is
     * used for su login, so it is not forwarded as well.
     */
    public ShareIntentData shareIntentData = null;
    /**
     * Read from the stored is_branded_app setting in onCreate and used only by onBackPressed.
     */
    public boolean isBrandedApp;
    /**
     * Filled from the isFirstLogin claim by the bridge and passed on to the dashboard; stays false
     * when the token has no such claim.
     */
    public boolean firstLogin;

    /** A request is running: the loading dialog shows. */
    public static void refreshView(LoginActivity screen) {
        screen.applyThemeColor();
    }

    /** The request has ended: the loading dialog goes away. */
    public static void reloadLogin(LoginActivity screen) {
        screen.sendAnalytics();
    }

    /** The login page has loaded: the loading dialog shown in onCreate goes away. */
    public static void retryLogin(LoginActivity screen) {
        screen.sendAnalytics();
    }

    /**
     * Static helpers that take the screen explicitly and return one of its fields or its view
     * model; the log variants below all forward to the same Log call.
     */
    public static WebView getWebView(LoginActivity screen) {
        return screen.wvLogin;
    }

    public static ShareIntentData getShareIntentData(LoginActivity screen) {
        return screen.shareIntentData;
    }

    public static boolean isFirstLogin(LoginActivity screen) {
        return screen.firstLogin;
    }

    public static AccountViewModel getViewModel(LoginActivity screen) {
        return screen.viewModel;
    }

    public static void logUserDataError(LoginActivity screen, Exception e) {
        screen.Log(e);
    }

    public static void logTokenError(LoginActivity screen, Exception e) {
        screen.Log(e);
    }

    public static void logLoginError(LoginActivity screen, Exception e) {
        screen.Log(e);
    }

    public static void logAuthError(LoginActivity screen, Exception e) {
        screen.Log(e);
    }

    public static void logSessionError(LoginActivity screen, Exception e) {
        screen.Log(e);
    }

    /**
     * Registers a LoginErrorObserver on the view model's error LiveData with this activity as
     * lifecycle owner, so values arrive only while the screen is started and the observer is
     * dropped on destroy.
     */
    public final void observeAuthResult() {

        viewModel.getErrorLiveData().observe(this, new LoginErrorObserver(this));

    }


    /**
     * Same lifecycle-bound registration, here for the loading status LiveData.
     */
    public final void observeSsoResult() {

        viewModel.getLoadingStatus().observe(this, new LoginLoadingObserver(this));

    }

    @Override
    public Class<AccountViewModel> getViewModelClass() {
        return AccountViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void setContentVisible(boolean isVisible) {

    }

    @Override
    public void reload() {

    }

    /**
     * Branded builds use the default back behaviour; all others open EnterKeyScreenActivity and
     * finish, so going back from there does not return to this login page.
     */
    @Override
    public void onBackPressed() {

        if(isBrandedApp) {

            super.onBackPressed();

        }
        else {

            Intent intent = new Intent(this, EnterKeyScreenActivity.class);
            startActivity(intent);
            finish();

    }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow follows the same branded or key-screen path as the system back
        // button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public int getResourceId() {

        return LayoutIds.activity_login;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setAppLanguage(this, Utilities.getLanguageCode(this));
        // The toolbar choice comes from the boolean resource, not from the stored is_branded_app
        // setting read a few lines below.
        if(!getResources().getBoolean(BoolResources.isBrandedApp)) {
            setToolbarTitleWithBack(getResources().getString(StringResources.login));
        }
        else {

            setToolbarTitle(getResources().getString(StringResources.login));

        }
        this.isBrandedApp = AppSettings.readBoolean(this, "is_branded_app");






        // Share data forwarded to this screen; null when the extra is absent.
        this.shareIntentData = getIntent().getParcelableExtra("extra_param_result_key");

        this.suLoginMode = getIntent().hasExtra("extra_su_token");
        this.suToken = getIntent().getStringExtra("extra_su_token");

        // A share uri that carries an su token switches to su mode. Example: if getSuTokenFromUri
        // returns a non-empty token, suLoginMode becomes true and shareIntentData is dropped. If
        // it returns nothing, shareIntentData stays for the dashboard, but suToken still takes the
        // returned value.
        if( shareIntentData!= null && shareIntentData.getUri()!= null) {
            this.suToken = DeepLinkUtils.getSuTokenFromUri( shareIntentData.getUri());
            if (!TextUtils.isEmpty(this.suToken)) {
                suLoginMode = true;
                shareIntentData = null;

            }
        }
        // Must run after suLoginMode and suToken are settled, because initWebView picks the url
        // from them.
        this.initWebView();


        this.observeAuthResult();
        this.observeSsoResult();

        this.observeUserState();
        this.observeErrorState();


        this.applyThemeColor();

    }

    public final void initWebView() {
        this.wvLogin = (WebView)findViewById(ViewIds.wvLogin);
        // Cookies left from an earlier session are removed so the login page starts without them;
        // null means no completion callback is wanted.
        CookieManager.getInstance().removeAllCookies(null);
        // The login page posts the token response to this bridge.
        wvLogin.addJavascriptInterface(new LoginMessageBridge() ,"postMessage");
        WebSettings webSetting = wvLogin.getSettings();
        // JavaScript has to be on for the page to run and reach the bridge; without it postMessage
        // is never called.
        webSetting.setJavaScriptEnabled(true);

        wvLogin.setWebChromeClient(new LoginChromeClient(this));

        wvLogin.setWebViewClient(new LoginWebViewClient(this));




        // The device id is initialised before any url is built, because buildLoginUrl reads
        // AppSettings.deviceId.
        ThemeUtils.initDeviceId(this);


        // With no auth server url nothing is loaded and the web view stays blank. The cache is
        // cleared in both branches, so the page is fetched anew.
        if (!TextUtils.isEmpty(AppSettings.authServerUrl)) {
            if (suLoginMode) {
                wvLogin.clearCache(true);
                wvLogin.loadUrl(buildSuLoginUrl());
            } else {
                wvLogin.clearCache(true);
                wvLogin.loadUrl(buildLoginUrl());
            }
        }

    }

    /**
     * Bridge exposed to the page's script as postMessage; its method runs on the WebView's bridge
     * thread rather than the main thread.
     */
    class LoginMessageBridge {
        @JavascriptInterface
        public boolean postMessage(String message) {
            // Null or empty messages are ignored. A message is parsed as JSON into TokenModel, and
            // only a non-empty access token goes on.
            if (!TextUtils.isEmpty(message)) {
                TokenModel tokenModel = new Gson().fromJson(message, TokenModel.class);
                if (tokenModel != null && !TextUtils.isEmpty(tokenModel.getToken())) {
                    // Claims are read from the token payload and each one is copied only when
                    // present, so a missing claim leaves the matching AppSettings value as it was.
                    JWT jwt = new JWT(tokenModel.getToken());
                    Map<String, Claim> claims = jwt.getClaims();
                    if (claims.containsKey("exp")) {
                        AppSettings.accessTokenExpiry = claims.get("exp").asLong();
                    }
                    if (claims.containsKey("isAdmin")) {
                        AppSettings.isAdmin = claims.get("isAdmin").asBoolean();
                    }
                    if (claims.containsKey("sub")) {
                        AppSettings.userAccessSub = claims.get("sub").asString();

                        Utilities.e("sub", AppSettings.userAccessSub);
                    }
                    if (claims.containsKey("isFirstLogin")) {
                        firstLogin = claims.get("isFirstLogin").asBoolean();
                        AppSettings.isFirstLogin = firstLogin;
                    }
                    if (claims.containsKey("langCode")) {

                        // The default locale is set to en before the claim's language is applied
                        // on top of it.
                        AppSettings.setDefaultLocale(LoginActivity.this, "en");
                        AppSettings.setLocale(LoginActivity.this, claims.get("langCode").asString());
                        AppSettings.locale = claims.get("langCode").asString();
                    }

                     // Both tokens, the expiry, sub and the admin flag are persisted before the
                     // user data is built, so they stay stored even when the id check below
                     // rejects the login.
                     AppSettings.saveSecureString(LoginActivity.this, "app_user_access_token", tokenModel.getToken());
                     AppSettings.saveSecureString(LoginActivity.this, "app_user_refresh_token", tokenModel.getRefreshToken());
                     AppSettings.saveLong(LoginActivity.this, "app_user_access_token_expiry", AppSettings.accessTokenExpiry);
                     AppSettings.saveString(LoginActivity.this, "app_user_access_sub", AppSettings.userAccessSub);
                     AppSettings.saveBoolean(LoginActivity.this, "is_admin", AppSettings.isAdmin);

                     AppSettings.accessToken = tokenModel.getToken();
                     AppSettings.refreshToken = tokenModel.getRefreshToken();
                     AppSettings.isUserLoggedIn = true;
                    // UserData is built only from claims. An exception while reading a claim is
                    // logged and leaves the object partly filled but non-null, so the id check
                    // below still decides.
                    UserData userData = null;
                    try {
                        userData = new UserData();
                        if(claims.containsKey("id")) {
                            userData.setId(claims.get("id").asInt());
                        }
                        if(claims.containsKey("email")) {
                            userData.setEmail(claims.get("email").asString());
                        }
                        if(claims.containsKey("firstName")) {
                            userData.setFirstName(claims.get("firstName").asString());
                        }
                        if(claims.containsKey("preferredName")) {
                            userData.setPreferredName(claims.get("preferredName").asString());
                        }
                        if (claims.containsKey("lastName")) {
                            userData.setLastName(claims.get("lastName").asString());
                        }
                        if (claims.containsKey("langCode")) {
                            userData.setLangCode(claims.get("langCode").asString());
                        }

                    } catch (Exception e) {
                        LoginActivity.this.Log(e);
                    }
                    try {


                        // A positive id is what completes the login. Example: an id claim of 42
                        // saves the logged-in flag and user data, registers for push, clears the
                        // socket, then opens the dashboard with the share data and firstLogin. An
                        // id of 0 shows the something_went_wrong alert instead, and the page stays
                        // open.
                        if(userData!= null &&  userData.getId()> 0) {
                            AppSettings.saveBoolean(LoginActivity.this,"is_user_logged_in_key",true);
                            AppSettings.isUserLoggedIn=true;
                            AppSettings.saveUserData(LoginActivity.this,userData);
                            ThemeUtils.initDeviceId(LoginActivity.this);

                            PushRegistrar.register(LoginActivity.this);
                            SocketProvider.clearSocket();

                            AppUtils.openDashboardWithShare(LoginActivity.this,shareIntentData, firstLogin);
                            // Finishing removes the login screen, so going back from the dashboard
                            // does not return here.
                            finish();



                        }
                        else {
                            LoginActivity.this.showAppError(new ApiException(LoginActivity.this.getString(StringResources.something_went_wrong), ErrorType.ERROR_ALERT));
                        }
                    } catch (Exception e) {
                        LoginActivity.this.Log(e);
                    }

                } else {
                    return false;
                }
            }
            return false;
        }
    }


    /**
     * True only for urls that start with mailto: or tel:, compared case-sensitively; null or empty
     * gives false.
     */
    public final boolean isContactLink(String url) {
        if (TextUtils.isEmpty(url))
            return  false;
        else
            return url.startsWith("mailto:") || url.startsWith("tel:") ;


    }

    /**
     * mailto: opens a compose screen through ACTION_SENDTO, and tel: opens the dialer with the
     * number through ACTION_DIAL, which places no call. Any other url does nothing. startActivity
     * throws when no app handles the intent, and that exception reaches the caller.
     */
    public final void openContactLink(String url) throws Exception {
        if (!TextUtils.isEmpty(url))
        {
            if(url.startsWith("mailto:")) {

                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
               startActivity(intent);

            }
            else {
                    if (url.startsWith("tel:"))
                    {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                    }
                }

            }
        }


    public final String buildLoginUrl() {
        // As a side effect, the current language code is written to both AppSettings.locale and
        // DensityUtils.language before it is sent as lang.
        AppSettings.locale = DensityUtils.language = Utilities.getLanguageCode(this);
        // Values are appended with encoding. Example: device id d1 and language fr add
        // deviceId=d1&deviceType=android&lang=fr to the server url's query.
        return Uri.parse(AppSettings.authServerUrl).buildUpon()
         .appendQueryParameter("deviceId", AppSettings.deviceId)
                .appendQueryParameter("deviceType", "android")
                .appendQueryParameter("lang", AppSettings.locale)
                .build().toString();
    }

    public final String buildSuLoginUrl() {
        // String.replace swaps every occurrence of login in the server url for supass, not only in
        // the path; the token is then appended as the only added query parameter.
        return Uri.parse(AppSettings.authServerUrl.replace("login", "supass") ).buildUpon()
                .appendQueryParameter("token", suToken).build().toString();
    }

    /**
     * Registers LoginPermissionsObserver on the permissions LiveData, bound to this activity's
     * lifecycle.
     */
    public final void observeErrorState() {
        viewModel.getPermissionsLiveData().observe(this, new LoginPermissionsObserver(this));

    }

    /**
     * Registers LoginUserObserver on the user data LiveData, bound to this activity's lifecycle.
     */
    public final void observeUserState() {
        viewModel.getUserDataLiveData().observe(this, new LoginUserObserver(this));

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onPermissionGranted(int requestCode) {
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onClick(View view) {

        super.onClick(view);

    }
}
