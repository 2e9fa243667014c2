/*
 * Runs a LiveData-driven, two-step exchange. loadData sends the first request, and onCreate
 * registers observers for loading, domain, token, base model and both error streams. The static
 * helpers take the activity as an argument, so code outside the class can drive the next step:
 * openLoginWithTenant after the domain, handleTokenModel after the tokens, reportMigrationError or
 * openEnterKeyScreen on failure. Every exit calls finish(), so this screen never stays on the back
 * stack.
 */
package com.cybenex.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;

import app.activities.listeners.AppMigrationBaseModelObserver;
import app.activities.listeners.AppMigrationDomainObserver;
import app.activities.listeners.AppMigrationErrorRedirectObserver;
import app.activities.listeners.AppMigrationFailureObserver;
import app.activities.listeners.AppMigrationStateObserver;
import app.activities.listeners.AppMigrationTokenObserver;
import app.base.ui.BaseActivity;
import app.chat.socket.SocketProvider;
import app.helpers.AppUtils;
import app.push.PushRegistrar;
import app.theme.ThemeUtils;
import app.util.AppSettings;
import app.viewmodel.SessionViewModel;

import com.cybenex.R;
import com.cybenex.app.model.LegacyAppKeyRequestModel;
import com.cybenex.app.model.TokenModel;
import com.cybenex.app.model.UpdateAccessTokenRequestModel;
import com.cybenex.base.ShareIntentData;
import com.cybenex.base.model.UserData;

import java.util.Map;

/**
 * Runs once after an update from the legacy app (SplashScreen, when the version changed and a
 * migration code is stored). The legacy hub key is exchanged for the domain (POST
 * update-legacy-appkey); a user who was logged in to the legacy app then has the legacy session
 * exchanged for a new token pair (POST update-legacy-token) and goes on to the dashboard. Anyone
 * else, and any failure, starts over at the company key screen with cleared settings.
 */
public class AppMigrationActivity extends BaseActivity<SessionViewModel> {

    /**
     * Passed on unchanged to whichever screen follows, the key screen or the dashboard; it is null
     * when the app was not opened from a share.
     */
    public ShareIntentData shareIntentData;
    /**
     * Only read by handleTokenModel, which saves it to settings as "is_branded_app".
     */
    public boolean isBrandedApp;

    public static void start(Context context, ShareIntentData shareIntentData, boolean isBrandedApp) {
        Intent intent = new Intent(context, AppMigrationActivity.class);
        // The extra is added only when share data exists, so getParcelableExtra in onCreate then
        // returns null.
        if (shareIntentData != null)
            intent.putExtra("extra_param_result_key", shareIntentData);
        intent.putExtra("is_branded_app", isBrandedApp);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareIntentData = getIntent().getParcelableExtra("extra_param_result_key");
        isBrandedApp = getIntent().getBooleanExtra("is_branded_app", false);
        // All observers are attached before loadData starts the first request, so no result or
        // error of the exchange goes unhandled.
        viewModel.getLoadingState().observe(this, new AppMigrationStateObserver(this));
        viewModel.getDomainLiveData().observe(this, new AppMigrationDomainObserver(this));
        viewModel.getAccessTokenLiveData().observe(this, new AppMigrationTokenObserver(this));
        viewModel.getBaseLiveData().observe(this, new AppMigrationBaseModelObserver(this));
        viewModel.getError().observe(this, new AppMigrationErrorRedirectObserver(this));
        viewModel.getErrorLiveData().observe(this, new AppMigrationFailureObserver(this));
        loadData();
    }

    /**
     * The legacy app kept its company key in the "HUB_KEY" preferences; without one there is
     * nothing to migrate.
     */
    @Override
    public void loadData() {
        String legacyKey = AppSettings.getHubKey(this);
        if (TextUtils.isEmpty(legacyKey)) {
            // Clearing settings and saving the current version code marks the migration as done,
            // so the splash check on version change does not route here again.
            AppSettings.clearAllPrefs(this);
            AppUtils.saveVersionCode(this);
            openEnterKeyScreen(this);
            return;
        }
        LegacyAppKeyRequestModel requestModel = new LegacyAppKeyRequestModel();
        requestModel.setAppKey(legacyKey);
        viewModel.loadDomainByLegacyKey(requestModel);
    }

    /**
     * Exchanges the legacy session of the stored legacy user for a new token pair on the tenant.
     */
    public static void openLoginWithTenant(AppMigrationActivity activity, String tenant) {
        // The device id is initialised first so the stored value read below is filled in; if it is
        // still empty, the static AppSettings.deviceId is used instead.
        ThemeUtils.initDeviceId(activity);
        UpdateAccessTokenRequestModel requestModel = new UpdateAccessTokenRequestModel();
        // The legacy session id and user id are what the server exchanges for the new token pair.
        requestModel.setOldToken(AppSettings.getSessionId(activity));
        requestModel.setUserId(AppSettings.getUserInfoId(activity));
        String deviceId = AppSettings.getDeviceId(activity);
        if (TextUtils.isEmpty(deviceId))
            deviceId = AppSettings.deviceId;
        activity.viewModel.updateAccessToken(requestModel, deviceId, tenant);
    }

    public static void openEnterKeyScreen(AppMigrationActivity activity) {
        Intent intent = new Intent(activity, EnterKeyScreenActivity.class);
        if (activity.shareIntentData != null)
            intent.putExtra("extra_param_result_key", activity.shareIntentData);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Stores the new tokens in the freshly cleared settings (as LoginActivity does after a web
     * login) and opens the dashboard. The company found for the legacy key stays in the "HubEngage"
     * preferences, which clearAllPrefs keeps.
     */
    public static void handleTokenModel(AppMigrationActivity activity, TokenModel tokenModel) throws Exception {
        // A missing or empty access token ends the migration at the key screen without storing
        // anything.
        if (tokenModel == null || TextUtils.isEmpty(tokenModel.getToken())) {
            openEnterKeyScreen(activity);
            return;
        }
        AppSettings.saveBoolean(activity, "is_entered_app_key_is_valid_key", true);
        AppSettings.saveBoolean(activity, "is_branded_app", activity.isBrandedApp);

        // The claims come from decoding the token payload; each one is optional, and a missing
        // claim leaves the matching static AppSettings value as it was.
        Map<String, Claim> claims = new JWT(tokenModel.getToken()).getClaims();
        if (claims.containsKey("exp"))
            AppSettings.accessTokenExpiry = claims.get("exp").asLong();
        if (claims.containsKey("isAdmin"))
            AppSettings.isAdmin = claims.get("isAdmin").asBoolean();
        if (claims.containsKey("sub"))
            AppSettings.userAccessSub = claims.get("sub").asString();
        AppSettings.saveSecureString(activity, "app_user_access_token", tokenModel.getToken());
        AppSettings.saveSecureString(activity, "app_user_refresh_token", tokenModel.getRefreshToken());
        // Expiry, subject and admin flag are saved as well as kept in the statics, so a later
        // start can restore them without decoding the token again.
        AppSettings.saveLong(activity, "app_user_access_token_expiry", AppSettings.accessTokenExpiry);
        AppSettings.saveString(activity, "app_user_access_sub", AppSettings.userAccessSub);
        AppSettings.saveBoolean(activity, "is_admin", AppSettings.isAdmin);
        AppSettings.accessToken = tokenModel.getToken();
        AppSettings.refreshToken = tokenModel.getRefreshToken();

        UserData userData = new UserData();
        if (claims.containsKey("id"))
            userData.setId(claims.get("id").asInt());
        if (claims.containsKey("email"))
            userData.setEmail(claims.get("email").asString());
        if (claims.containsKey("firstName"))
            userData.setFirstName(claims.get("firstName").asString());
        if (claims.containsKey("preferredName"))
            userData.setPreferredName(claims.get("preferredName").asString());
        if (claims.containsKey("lastName"))
            userData.setLastName(claims.get("lastName").asString());
        // The language claim both fills the user data and switches the app locale before the
        // dashboard opens.
        if (claims.containsKey("langCode")) {
            userData.setLangCode(claims.get("langCode").asString());
            AppSettings.setLocale(activity, claims.get("langCode").asString());
        }
        // An id claim that is missing or not positive counts as a failed login, and the key screen
        // opens instead of the dashboard.
        if (userData.getId() <= 0) {
            openEnterKeyScreen(activity);
            return;
        }
        AppSettings.saveBoolean(activity, "is_user_logged_in_key", true);
        AppSettings.isUserLoggedIn = true;
        AppSettings.saveUserData(activity, userData);
        // Push registration and the socket reset come after the user data is saved, so both start
        // from the new login.
        PushRegistrar.register(activity);
        SocketProvider.clearSocket();
        AppUtils.openDashboardWithShare(activity, activity.shareIntentData, false);
        activity.finish();
    }

    /**
     * Handles every failure the same way as a missing legacy key: the exception is logged,
     * settings are cleared, the version code is saved and the key screen opens.
     */
    public static void reportMigrationError(AppMigrationActivity activity, Exception e) {
        activity.Log(e);
        AppSettings.clearAllPrefs(activity);
        AppUtils.saveVersionCode(activity);
        openEnterKeyScreen(activity);
    }

    @Override
    public Class<SessionViewModel> getViewModelClass() {
        return SessionViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_app_migration;
    }

    @Override
    public boolean isLoaded() {
        return false;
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

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}
