/*
 * Checks that the notification settings screen reflects the user's permissions on the backend and
 * writes changes back. The test changes one permission on the backend, opens the screen from the
 * drawer and waits for the fragment to report loaded. It then reads and flips the switch inside
 * each section view, and permissions() re-reads the backend's current map after the change.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import app.resources2.ViewIds;
import app.settings.notifications.configure.NotificationSettingsFragment;
import com.cybenex.app.activities.StandIn;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notification settings (the drawer's Configure notifications): the stand-in's settings on the switches; a switch flipped is saved to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void switchesShowAndSaveTheSettings() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        // This is set after the session starts but before the screen opens, so content likes
        // should load unchecked while the other switches checked here stay on.
        Session.send(standIn.backend, "POST", "user/notification-permission", "{\"permissions\":{\"receivePushContentLikes\":false}}");
        AppContentActivity screen = (AppContentActivity) EditProfileTest.fromDrawer(d, ViewIds.llConfigureNotifications);
        NotificationSettingsFragment f = (NotificationSettingsFragment) screen.currentFragment;
        assertTrue("settings never shown", Session.await(() -> f.isLoaded()));
        CompoundButton likes = sw(f, ViewIds.viewContentLikes), general = sw(f, ViewIds.viewGeneralNotification), email = sw(f, ViewIds.viewEmail);
        assertFalse(likes.isChecked());
        assertTrue(general.isChecked() && email.isChecked());
        Session.tap(email);
        // The save is asynchronous, so the test waits until the email flag turns false on the
        // backend, then checks that the earlier values were not overwritten.
        assertTrue("change never reached the stand-in", Session.await(() -> !permissions().get("receiveEmailFlag").getAsBoolean()));
        assertFalse(permissions().get("receivePushContentLikes").getAsBoolean());
        assertTrue(permissions().get("receivePushFlag").getAsBoolean());
    }

    /**
     * Each section view holds its own switch1, so the lookup is scoped to the section to reach the
     * right switch.
     */
    static CompoundButton sw(NotificationSettingsFragment f, int section) {
        View v = f.getView().findViewById(section);
        return v.findViewById(ViewIds.switch1);
    }

    JsonObject permissions() {
        try {
            return Session.get(standIn.backend, "user/notification-permission").getAsJsonObject().getAsJsonObject("permissions");
        } catch (Exception e) {
            // A failed read becomes a test failure, so callers, including the await lambdas, need
            // not handle checked exceptions.
            throw new AssertionError(e);
        }
    }
}
