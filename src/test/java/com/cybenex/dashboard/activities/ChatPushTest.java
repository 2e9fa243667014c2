/*
 * Delivers two chat pushes to the messaging service and checks that only the ordinary one is
 * shown. A message flagged as a notification starts no service. The plain group message starts the
 * message-notification service, which the test runs by hand. The posted notification is found by
 * skipping group summaries, then checked for its room title, its sender-prefixed text, and a tap
 * that goes to the chat notification receiver.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import backend.PushStandIn;
import com.cybenex.app.activities.StandIn;
import com.cybenex.pushnotification.ChatNotificationHandlerReceiver;
import com.cybenex.pushnotification.MyFirebaseInstanceIDService;
import com.cybenex.service.HEMessageNotificationService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat branch of a push: a group message is shown as a chat notification with its sender; one flagged as a notification is kept but not shown. */
@RunWith(RobolectricTestRunner.class)
public class ChatPushTest {
    @Rule public final StandIn standIn = new StandIn();

    /**
     * Builds the chat message JSON by string concatenation. Text is inserted as given, so callers
     * pass strings without quotes or backslashes.
     */
    static String message(String id, String text, boolean notification) {
        return "{\"id\":\"" + id + "\",\"roomId\":\"group-1\",\"roomType\":\"group\",\"roomName\":\"Launch team\",\"type\":\"text\",\"message\":\"" + text
                + "\",\"notification\":" + notification + ",\"canSend\":true,\"sentDate\":\"2026-12-14T09:00:00.000Z\",\"from\":{\"id\":1,\"firstName\":\"Ada\",\"lastName\":\"Admin\"}}";
    }

    @Test
    public void groupMessageShowsItsSender() throws Exception {
        Session.start(standIn, "ben@acme.test"); // the dashboard stores the hub and permissions: chat is on
        Application app = RuntimeEnvironment.getApplication();
        MyFirebaseInstanceIDService fcm = Robolectric.setupService(MyFirebaseInstanceIDService.class);

        PushStandIn.deliver(fcm, PushStandIn.chat(message("m-1", "Room booked", true), "Room booked", "Launch team"));
        assertNull(shadowOf(app).getNextStartedService()); // a notification-type message is only stored

        PushStandIn.deliver(fcm, PushStandIn.chat(message("m-2", "Kick-off at 10", false), "Kick-off at 10", "Launch team"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HEMessageNotificationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(HEMessageNotificationService.class, started).create().startCommand(0, 1);

        // Notifications carrying the group-summary flag are passed over. The last non-summary
        // notification is the one checked.
        Notification shown = null;
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if ((n.flags & Notification.FLAG_GROUP_SUMMARY) == 0) shown = n;
        }
        assertEquals("Launch team", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The text is the sender's first name, a colon and a space, then the message.
        assertEquals("Ada: Kick-off at 10", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ChatNotificationHandlerReceiver.class.getName(), tap.getComponent().getClassName());
    }
}
