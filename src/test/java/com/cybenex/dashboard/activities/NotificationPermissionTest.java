/*
 * Drives the notification-permission prompt directly, with notifications switched off through the
 * shadow NotificationManager before each test. open advances the clock and builds the prompt
 * through its lifecycle. Tests then click its buttons, read the intents it started from its
 * shadow, and hand results back with receiveResult, checking what it starts next and whether it
 * finishes. Skip leaves a flag in AppSettings that a second prompt in the same test reads.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import app.util.AppSettings;
import com.cybenex.app.activities.StandIn;
import com.cybenex.permission.activities.NotificationPermissionActivityNew;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowActivity;

/**
 * The notification-permission prompt the dashboard opens while notifications are off:
 * Allow sends the user to the app's system settings; back with notifications on, the prompt goes
 * on to the notification settings (as reached from the flow). Skip closes it and is remembered,
 * so the next prompt reads "Don't miss out" and coming back with notifications still off stays.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionTest {
    @Rule public final StandIn standIn = new StandIn();
    /**
     * Kept so a test can turn notifications on between leaving for the system settings and
     * returning, as a user would.
     */
    NotificationManager notifications;

    @Before
    public void signIn() throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
        // A bare Activity is built only to reach the system service and, through it, the shadow.
        notifications = Robolectric.buildActivity(Activity.class).get().getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationsEnabled(false);
    }

    static NotificationPermissionActivityNew open() {
        // Each build is preceded by a one-second clock step, so two prompts opened in one test do
        // not start at the same instant.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // setup runs the activity through create, start and resume, so the title and buttons are
        // bound before tests read them.
        return Robolectric.buildActivity(NotificationPermissionActivityNew.class).setup().get();
    }

    @Test
    public void allowLeadsThroughSettingsToNotificationSettings() {
        NotificationPermissionActivityNew prompt = open();
        assertEquals("Get notified", prompt.tvTitle.getText().toString());
        prompt.btnAllow.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(prompt).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // Allow must open this app's details page, addressed by a package: uri built from its own
        // package name.
        assertEquals("package:" + prompt.getPackageName(), settings.intent.getDataString());

        shadowOf(notifications).setNotificationsEnabled(true);
        // The result code is CANCELED, so the prompt is expected to act on the notification state
        // it finds rather than on the code. It should go on to the configuration screen marked as
        // coming from the flow, then finish.
        shadowOf(prompt).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Intent next = shadowOf(prompt).getNextStartedActivity();
        assertEquals(AppContentActivity.ScreenType.NOTIFICATION_CONFIGURATION, next.getSerializableExtra("type_to_open_screen"));
        assertTrue(next.getBooleanExtra("extra_is_from_flow", false) && prompt.isFinishing());
    }

    @Test
    public void skipIsRememberedAndSettingsLeftOffKeepThePrompt() {
        NotificationPermissionActivityNew prompt = open();
        prompt.tvSkip.performClick();
        // Skip both closes the prompt and writes the skipped flag that the next prompt reads for
        // its title.
        assertTrue(prompt.isFinishing() && AppSettings.readBoolean(prompt, "permission_flow_notification_skipped"));

        NotificationPermissionActivityNew again = open();
        assertEquals("Don't miss out", again.tvTitle.getText().toString());
        again.btnAllow.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(again).getNextStartedActivityForResult();
        // Drains every intent started so far, so the check after the result sees only what the
        // result itself starts.
        while (shadowOf(again).getNextStartedActivity() != null) { }
        // Here RESULT_OK arrives with notifications still off, and it must start nothing and leave
        // the prompt open, unlike the return in the first test.
        shadowOf(again).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(!again.isFinishing());
    }
}
