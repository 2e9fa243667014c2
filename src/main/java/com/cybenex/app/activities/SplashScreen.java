/*
 * Runs as the launch screen. It sets the app language and the branded tenant setup, keeps a
 * per-user app-open counter, and decides the HubAppHelper.interactionsEnabled flag. It then looks
 * at the launching intent. Shared media is checked and packed into shareIntentData, a view link is
 * wrapped as it is, and a plain launch starts SplashDelayThread. Every path that routes ends in
 * routeToNextScreen, which chooses migration, the logged-in flow, login or key entry, and hands
 * shareIntentData on to that screen.
 */
package com.cybenex.app.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppSettings;
import app.helpers.AppUtils;

import app.activities.listeners.SplashDelayThread;
import app.resources2.HubAppHelper;
import app.resources2.BoolResources;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.mediapicker.MediaPickerLauncher;

import com.cybenex.app.model.DomainModel;
import com.cybenex.base.ShareIntentData;
import com.cybenex.util.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SplashScreen extends AppCompatActivity {
    /**
     * Read from a boolean resource in onCreate and also saved to settings. It stays false if that
     * resource is missing. routeToNextScreen passes it on to migration and login.
     */
    public boolean isBrandedApp = false;
    /**
     * Set only for branded apps. Otherwise it is null, and it is still put as an extra on the
     * login intent.
     */
    public String brandedLoginUrl;
    /**
     * Stays null on a plain launch, and routeToNextScreen attaches it only when it is non-null.
     */
    public ShareIntentData shareIntentData;
    public ArrayList<Uri> sharedUris;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.splash_screen);

        // A language failure is logged and does not stop the launch.
        try {
            String lang = Utilities.getLanguageCode(this);
            AppUtils.setAppLanguage(this, lang);
        } catch (Exception e) {
            Utilities.Log(e);
        }


        // If getBoolean throws, both the flag save and the branded setup are skipped. If a tenant
        // string is missing, the environment has already been set to LIVE but no domain model is
        // applied.
        try {
            isBrandedApp = getResources().getBoolean(BoolResources.isBrandedApp);
            AppSettings.saveBoolean(this, "is_branded_app", isBrandedApp);

            if (isBrandedApp) {
                HubAppHelper.setEnvironment(HubAppHelper.ServerEnvironment.LIVE, this);
                // auth_url is a format string with the tenant substituted in, and the result is
                // also stored in the domain model.
                brandedLoginUrl = getString(StringResources.auth_url, getString(StringResources.tenant));
                DomainModel domainModel = new DomainModel();
                domainModel.setTenant(getString(StringResources.tenant));
                domainModel.setAuthenticationUrl(brandedLoginUrl);
                HubAppHelper.applyDomainModel(this, domainModel);
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


        AppSettings.saveString(this, "package_name", this.getPackageName());

        // While logged in, the counter goes up by one on each launch, for example from 3 to 4.
        // While logged out, it is reset to 1.
        if (AppSettings.isUserLoggedIn) {
            int openCountSinceNotificationForThisUser = AppSettings.readInt(this, "app_open_count_for_notifications_flow");
            openCountSinceNotificationForThisUser++;
            AppSettings.saveInt(this, "app_open_count_for_notifications_flow", openCountSinceNotificationForThisUser);
        } else
            AppSettings.saveInt(this, "app_open_count_for_notifications_flow", 1);


        this.getSupportActionBar().hide();
        AppSettings.isGreetingShown = false;
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

        // interactionsEnabled is true only on Lollipop or newer devices that report neither a
        // hardware back key nor a home key. A device with a hardware back key gets false.
        boolean isLollipopOrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (hasBackKey || hasHomeKey || !isLollipopOrNewer)
            HubAppHelper.interactionsEnabled = false;
        else HubAppHelper.interactionsEnabled = true;

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();
            // Created before the branches so the single-share path can add to it. The
            // multiple-share path replaces it.
            sharedUris = new ArrayList<Uri>();

            // A send with a null type skips this branch and the multiple-share and view branches
            // too, so it falls to the plain-launch handling.
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                // The grant happens before the type checks, so even a rejected URI has already
                // been granted.
                grantPermissionsToHandlers(imageUri);
                // The GIF check runs first, and either rejection finishes the activity without
                // routing.
                if (isGifUri(SplashScreen.this, imageUri)) {
                    Toast.makeText(SplashScreen.this, getResources().getString(StringResources.cant_post_gif), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (isUnsupportedVideo(SplashScreen.this, imageUri)) {
                    Toast.makeText(SplashScreen.this, getResources().getString(StringResources.cant_post_video), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    sharedUris.add(imageUri);
                    shareIntentData = new ShareIntentData();
                    shareIntentData.setAction(intent.getAction());
                    shareIntentData.setType(intent.getType());
                    shareIntentData.setFileUris(sharedUris);
                    routeToNextScreen();
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
                // The item count is checked before any per-item check. If the list is one over the
                // limit, a toast naming the limit shows and the activity finishes.
                sharedUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

                if (sharedUris.size() > MediaPickerLauncher.selectionLimit) {
                    Toast.makeText(SplashScreen.this, getResources().getString(StringResources.media_item_limit, MediaPickerLauncher.selectionLimit), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // The first rejected item aborts the whole share, and return skips building
                    // the share data. Items before it have already been granted.
                    for (int i = 0; i < sharedUris.size(); i++) {
                        grantPermissionsToHandlers(sharedUris.get(i));
                        if (isGifUri(SplashScreen.this, sharedUris.get(i))) {
                            Toast.makeText(SplashScreen.this, getResources().getString(StringResources.cant_post_gif), Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        } else if (isUnsupportedVideo(SplashScreen.this, sharedUris.get(i))) {
                            Toast.makeText(SplashScreen.this, getResources().getString(StringResources.cant_post_video), Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                    }
                    shareIntentData = new ShareIntentData();
                    shareIntentData.setAction(intent.getAction());
                    shareIntentData.setType(intent.getType());
                    shareIntentData.setFileUris(sharedUris);
                    routeToNextScreen();
                }
            } else if (Intent.ACTION_VIEW.equals(action)) {
                shareIntentData = new ShareIntentData();
                shareIntentData.setAction(intent.getAction());
                shareIntentData.setType(intent.getType());
                shareIntentData.setUri(intent.getData());
                routeToNextScreen();
            } else {
                // When the activity is not the task root, a task already sits below it, so
                // finishing brings that task back without routing. Only a root launch starts the
                // delay thread.
                boolean isTaskRoot = isTaskRoot();
                if (!isTaskRoot) {
                    finish();
                    return;
                } else {
                    SplashDelayThread long_thread = new SplashDelayThread(this);
                    long_thread.start();
                }
            }
        }
        Intent intent1 = getIntent();
        String action = intent1.getAction();
        Uri data = intent1.getData();
    }

    /**
     * Grants read access on the shared URI to this app's own activities that resolve this
     * activity's own intent. Content URIs served by this app's own provider are skipped.
     */
    public final void grantPermissionsToHandlers(Uri uri) {
        if (isOwnProviderUri(uri))
            return;
        // Queries the activities that match this activity's current intent, which onNewIntent
        // keeps up to date.
        List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(this.getIntent(), PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            // Only entries from this app's own package get the read grant, and entries from other
            // apps are skipped.
            if (!getPackageName().equals(resolveInfo.activityInfo.packageName))
                continue;
            grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    /**
     * Returns true only for a content URI whose authority resolves to a provider in this package.
     * A null URI, a non-content scheme or a missing authority gives false.
     */
    private boolean isOwnProviderUri(Uri uri) {
        if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
            return false;
        String authority = uri.getAuthority();
        if (authority == null)
            return false;
        int at = authority.lastIndexOf('@');
        if (at >= 0)
            authority = authority.substring(at + 1);
        ProviderInfo info = getPackageManager().resolveContentProvider(authority, 0);
        return info != null && getPackageName().equals(info.packageName);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Without setIntent, getIntent would keep returning the first intent, and
        // grantPermissionsToHandlers would query with stale data.
        super.onNewIntent(intent);
        // Need to do this if we are going to use getIntent() later
        setIntent(intent);
    }

    /**
     * Expects a URI with a scheme. For content URIs the extension comes from the resolver's MIME
     * type, for example "image/gif" gives "gif". Any other URI uses its path, where ".../clip.mov"
     * gives "mov".
     */
    public static String getFileExtension(Context context, Uri file) {
        String extension;
        if (file.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(file));
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(file.getPath())).toString());
        }
        return extension;
    }

    /**
     * The extension is found the same way as in getFileExtension, and the comparison ignores case,
     * so both "gif" and "GIF" match.
     */
    public static boolean isGifUri(Context context, Uri file) {
        String extension;
        if (file.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(file));
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(file.getPath())).toString());
        }
        boolean isGif = false;
        if (extension != null && extension.equalsIgnoreCase("gif")) {
            isGif = true;
        }
        return isGif;
    }

    /**
     * The extension is found the same way as in getFileExtension and then matched against a fixed
     * list.
     */
    public static boolean isUnsupportedVideo(Context context, Uri file) {
        String extension;
        if (file.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(file));
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(file.getPath())).toString());
        }
        boolean isUnsupportedVideo = false;
        // Returns false for a null extension or for mov, qt, mp4, jpg, jpeg or png, in any case.
        // Every other extension returns true, so "webm" is rejected and "png" passes.
        if (extension == null || (extension.equalsIgnoreCase("mov") || extension.equalsIgnoreCase("qt") || extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("png"))) {

        } else {
            isUnsupportedVideo = true;
        }

        return isUnsupportedVideo;
    }

    /**
     * Called by SplashDelayThread once the splash delay has passed, from that background thread:
     * routing starts activities, so it runs on the UI thread.
     */
    public static void continueToNext(SplashScreen screen) {
        // On this path shareIntentData is still null, so the next screen gets no share extra.
        screen.runOnUiThread(screen::routeToNextScreen);
    }

    /**
     * While an app update is running in the foreground, the method returns without finishing, so
     * the splash stays open.
     */
    public final void routeToNextScreen() {
        try {
            if (AppSettings.readBoolean(this, "is_app_update_in_foreground"))
                return;
            // After a version change, a migration hands off along with the share data. Without
            // one, the new version is stored and all preferences are cleared before the login
            // checks run.
            if (AppUtils.isAppVersionChanged(this)) {
                if (AppUtils.hasMigrationCode(this)) {
                    AppMigrationActivity.start(this, shareIntentData, isBrandedApp);
                    finish();
                    return;
                } else {
                    AppUtils.setVersionCode(this);
                    AppSettings.clearAllPrefs(this);
                }
            }
            if (AppSettings.isUserLoggedIn) {
                AppUtils.openCommentsAndLikes(SplashScreen.this, false, shareIntentData);
            } else {
                // Branded apps always skip key entry and go to login. Unbranded apps reach login
                // only after a valid key has been stored. This preference is read after any clear
                // done above.
                if (isBrandedApp || AppSettings.readBoolean(SplashScreen.this, "is_entered_app_key_is_valid_key")) {
                    Intent intent = new Intent(SplashScreen.this, LoginActivity.class);
                    intent.putExtra("is_branded_app", isBrandedApp);
                    intent.putExtra("branded_login_url", brandedLoginUrl);
                    if (shareIntentData != null)
                        intent.putExtra("extra_param_result_key", shareIntentData);
                    SplashScreen.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(SplashScreen.this, EnterKeyScreenActivity.class);
                    if (shareIntentData != null)
                        intent.putExtra("extra_param_result_key", shareIntentData);
                    SplashScreen.this.startActivity(intent);
                }
            }
            // Reached on every routed path except the foreground-update return and the migration
            // return. An exception is logged and the splash stays open.
            finish();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }


}
