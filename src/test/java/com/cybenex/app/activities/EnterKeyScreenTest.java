/*
 * Robolectric tests of the company-key screen on a fresh install. freshInstall resolves the
 * launcher intent against the manifest, runs that activity, and builds the key screen from the
 * intent it starts; @Before does this before every test. submit types a key, taps Submit and waits
 * for either a started activity or a toast. Tests then check the stored settings and where the app
 * went next.
 */
package com.cybenex.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.util.AppSettings;
import com.cybenex.dashboard.activities.Session;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The company key: a fresh install's start shows the key screen, a key typed and submitted.
 * A bare key picks the live environment, a prefix (demo:) another; the stand-in takes the place of
 * every environment's hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterKeyScreenTest {
    @Rule public final StandIn standIn = new StandIn();
    /**
     * Key screen, built fresh before each test.
     */
    EnterKeyScreenActivity screen;

    /** A fresh install's start: the launcher's SplashScreen, as the system starts it, and the key screen it opens. */
    static EnterKeyScreenActivity freshInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A launcher MAIN intent limited to the app's package, resolved as a home screen would
        // resolve it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        android.content.pm.ResolveInfo r = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(r.activityInfo.packageName, r.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Robolectric.buildActivity(Class.forName(r.activityInfo.name).asSubclass(Activity.class), launch).setup();
        Intent[] next = new Intent[1];
        // Reads the start from the application's shadow, not the activity's.
        if (!Session.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null)) throw new AssertionError("the splash started nothing");
        assertEquals(EnterKeyScreenActivity.class.getName(), next[0].getComponent().getClassName());
        // The key screen runs with the intent the splash started it with.
        return Robolectric.buildActivity(EnterKeyScreenActivity.class, next[0]).setup().get();
    }

    @Before
    public void start() throws Exception {
        screen = freshInstall();
    }

    /** Types the key, taps Submit, and waits for the started activity or a toast. */
    Intent submit(String key) throws Exception {
        screen.etKey.setText(key);
        Session.tap(screen.tvSubmit);
        Intent[] next = new Intent[1];
        // A timeout also leaves next[0] null, so null only means no activity started, whether or
        // not a toast came.
        Session.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null || ShadowToast.getLatestToast() != null);
        return next[0];
    }

    @Test
    public void seedKeyLeadsToSignIn() throws Exception {
        Intent next = submit("ACME-2026");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A valid key hands over to sign-in and closes the key screen.
        assertTrue(screen.isFinishing());
        assertTrue(AppSettings.readBoolean(screen, "is_entered_app_key_is_valid_key"));
        // The auth URL points at the backend, and the tenant comes from the company that owns the
        // key.
        assertEquals(standIn.backend.loginUrl(), AppSettings.authServerUrl);
        assertEquals("acme", AppSettings.tenantKey);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The sign-in web view loads the backend's login page with a deviceId query first.
        assertTrue(shadowOf(login.wvLogin).getLastLoadedUrl().startsWith(standIn.backend.loginUrl() + "?deviceId="));
    }

    @Test
    public void prefixedKeyPicksItsHub() throws Exception {
        // The part before the colon names the hub and the rest is the key.
        Intent next = submit("demo:ACME-2026");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The prefix is stored as the hub setting.
        assertEquals("demo", AppSettings.readString(screen, "app_hub"));
    }

    @Test
    public void unknownKeyIsRefused() throws Exception {
        assertNull(submit("NOPE-0000"));
        // For an unknown key the toast quotes the key, the screen stays open and no valid-key flag
        // is saved.
        assertEquals("Error\nNo company found for \"NOPE-0000\"", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing() && !AppSettings.readBoolean(screen, "is_entered_app_key_is_valid_key"));
    }

    @Test
    public void emptyKeyIsRefused() throws Exception {
        // A whitespace-only key counts as empty and gets its own message.
        assertNull(submit("   "));
        assertEquals("Please enter a valid access code.", ShadowToast.getTextOfLatestToast());
    }
}
