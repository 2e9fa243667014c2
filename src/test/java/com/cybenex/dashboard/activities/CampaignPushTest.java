/*
 * Follows a campaign push from token registration through to the tracked open, and checks that
 * notifications without collapse ids don't replace each other. The first test hands an FCM token
 * to the messaging service and waits for the registration result to be stored. It then has the
 * backend notify the user and delivers the queued push. Because Robolectric only records started
 * services, the campaign service the push starts is run by hand. The notification's content intent
 * is fired, the campaign screen it starts is built, and the backend's notification list is polled
 * until the open is recorded.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import app.util.AppSettings;
import backend.PushStandIn;
import com.cybenex.app.activities.StandIn;
import com.cybenex.pushnotification.ContinueActionHandlerReceiver;
import com.cybenex.pushnotification.MyFirebaseInstanceIDService;
import com.cybenex.service.HEGetCampaignService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push: the FCM token handed to the signed-in app is registered with the stand-in; the stand-in's campaign push then posts the app's notification, a tap on it opens the campaign screen and is tracked as opened. */
@RunWith(RobolectricTestRunner.class)
public class CampaignPushTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void campaignPushPostsItsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.start(standIn, "ben@acme.test");
        MyFirebaseInstanceIDService fcm = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        String device = PushStandIn.handToken(fcm); // FCM hands the signed-in app its token: POST hub/user/register-device
        // Registration is treated as done once the failure flag exists in the app's preferences at
        // all. Its value, checked on the next line, must be false.
        assertTrue("device never registered", Session.await(() -> app.getSharedPreferences("HubEngage", 0).contains("app_notification_registration_failed")));
        assertEquals(false, AppSettings.readBoolean(app, "app_notification_registration_failed"));

        // notify returns the campaign's id. The same number is expected as the notification id and
        // as the tap's track id.
        int id = standIn.backend.notify("ben@acme.test", "Town hall moved to 3 pm", "content", 101);
        // takePushes hands over the push messages queued for the user. Exactly one is expected,
        // addressed to the token that was just registered.
        List<Map<String, String>> pushes = standIn.backend.takePushes("ben@acme.test");
        assertEquals(1, pushes.size());
        assertEquals(device, pushes.get(0).get("to"));
        PushStandIn.deliver(fcm, pushes.get(0));

        // Robolectric records started services without running them, so the captured intent is
        // used to build and start the campaign service here.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HEGetCampaignService.class.getName(), started.getComponent().getClassName());
        // create followed by startCommand mirrors the system's calls, with flags 0 and start id 1.
        Robolectric.buildService(HEGetCampaignService.class, started).create().startCommand(0, 1);

        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
        assertEquals("Town hall moved to 3 pm", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // the app is in the foreground: a tap goes to the continue receiver with the campaign's track id
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ContinueActionHandlerReceiver.class.getName(), tap.getComponent().getClassName());
        assertEquals(id, tap.getIntExtra("extra_campaign_track_id", -1));
        assertEquals(2, n.actions.length); // Later, Continue

        n.contentIntent.send(); // the tap: the campaign screen opens and the stand-in hears it was opened
        // Idling the main looper lets the tap's broadcast run and start the campaign screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(AppContentActivity.ScreenType.CAMPAIGN, screen.getSerializableExtra("type_to_open_screen"));
        // The screen is built and set up from the captured intent. The await below then expects
        // the backend to record the open.
        Robolectric.buildActivity(AppContentActivity.class, screen).setup();
        assertTrue("open never tracked", Session.await(() -> opened(id)));
        // After the open, no notification with that id remains in the notification manager.
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id));
    }

    /** A campaign push without the optional thread and collapse ids gets a notification of its own: the last push's stays. */
    @Test
    public void campaignPushWithoutCollapseIdKeepsTheLastNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.start(standIn, "ben@acme.test");
        MyFirebaseInstanceIDService fcm = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        // The first push uses id 41, the id later used to look its notification up again.
        PushStandIn.deliver(fcm, PushStandIn.campaign(41, "Town hall moved to 3 pm", "Acme"));
        show(app);
        Map<String, String> push = PushStandIn.campaign(42, "Canteen closed today", "Acme");
        // The push's message field holds JSON as a string. It is parsed, edited, and written back
        // as text before delivery.
        JsonObject message = JsonParser.parseString(push.get("message")).getAsJsonObject();
        // With both the thread id and the collapse id removed, the second push has nothing that
        // ties it to the first one.
        message.getAsJsonObject("campaign").remove("thread-id");
        message.getAsJsonObject("campaign").remove("collapse-id");
        push.put("message", message.toString());
        PushStandIn.deliver(fcm, push);
        show(app);
        // The first push's notification, id 41, must still carry its own text after the second
        // push was shown.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(41);
        assertEquals("Town hall moved to 3 pm", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** The campaign service the push started, run: it posts the campaign's notification. */
    static void show(Application app) {
        // Takes exactly one queued service start, so it is called once for each delivered push, in
        // order.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HEGetCampaignService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(HEGetCampaignService.class, started).create().startCommand(0, 1);
    }

    boolean opened(int id) {
        try {
            // Scans the backend's notification list for the id and returns that entry's
            // userInteracted flag.
            for (JsonElement e : Session.get(standIn.backend, "notification").getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("userInteracted").getAsBoolean();
            }
            // An id missing from the list reads as not opened, so the await keeps polling.
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
