package com.cybenex.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.util.AppSettings;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 2, the company key: a fresh install's key screen, a key typed and submitted. The demo: prefix
 * picks the environment whose hosts are settings (pointed at the stand-in); a bare key goes to the
 * live host that setEnvironment writes in.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterKeyScreenTest {
    @Rule public final StandIn standIn = new StandIn();
    EnterKeyScreenActivity screen;

    @Before
    public void start() {
        AppSettings.demoApiHost = AppSettings.demoChatHost = standIn.backend.host();
        screen = Robolectric.buildActivity(EnterKeyScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Types the key, taps Submit, and waits (up to 10 s) for the started activity or a toast. */
    Intent submit(String key) throws Exception {
        screen.etKey.setText(key);
        screen.tvSubmit.performClick();
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void seedKeyLeadsToSignIn() throws Exception {
        Intent next = submit("demo:ACME-2026");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(AppSettings.readBoolean(screen, "is_entered_app_key_is_valid_key"));
        assertEquals(standIn.backend.loginUrl(), AppSettings.authServerUrl);
        assertEquals("acme", AppSettings.tenantKey);
    }

    @Test
    public void unknownKeyIsRefused() throws Exception {
        assertNull(submit("demo:NOPE-0000"));
        assertEquals("Error\nNo company found for \"NOPE-0000\"", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing() && !AppSettings.readBoolean(screen, "is_entered_app_key_is_valid_key"));
    }

    @Test
    public void emptyKeyIsRefused() throws Exception {
        assertNull(submit("   "));
        assertEquals("Please enter a valid access code.", ShadowToast.getTextOfLatestToast());
    }
}
