package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import app.util.AppSettings;
import backend.PushStandIn;
import com.cybenex.app.activities.StandIn;
import com.cybenex.pushnotification.ContinueActionHandlerReceiver;
import com.cybenex.pushnotification.MyFirebaseInstanceIDService;
import com.cybenex.service.HEGetCampaignService;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 33, push: the FCM token is registered with the stand-in, whose campaign push then posts the app's notification, a tap on it going to the app's continue action. */
@RunWith(RobolectricTestRunner.class)
public class CampaignPushTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void campaignPushPostsItsNotification() throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
        Application app = RuntimeEnvironment.getApplication();
        MyFirebaseInstanceIDService fcm = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        fcm.onNewToken("fcm-token-ben"); // FCM hands the app its token: POST hub/user/register-device
        assertTrue("device never registered", Session.await(() -> app.getSharedPreferences("HubEngage", 0).contains("app_notification_registration_failed")));
        assertEquals(false, AppSettings.readBoolean(app, "app_notification_registration_failed"));

        int id = standIn.backend.notify("ben@acme.test", "Town hall moved to 3 pm", "", 0);
        List<Map<String, String>> pushes = standIn.backend.takePushes("ben@acme.test");
        assertEquals(1, pushes.size());
        assertEquals("fcm-token-ben", pushes.get(0).get("to"));
        PushStandIn.deliver(fcm, pushes.get(0));

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HEGetCampaignService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(HEGetCampaignService.class, started).create().startCommand(0, 1);

        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
        assertEquals("Town hall moved to 3 pm", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // the app is in the foreground: a tap goes to the continue receiver with the campaign's track id
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ContinueActionHandlerReceiver.class.getName(), tap.getComponent().getClassName());
        assertEquals(id, tap.getIntExtra("extra_campaign_track_id", -1));
    }
}
