// Stand-in for Firebase Cloud Messaging, which can't be had here: hands a data message to the
// app's own FirebaseMessagingService (com.cybenex.pushnotification.MyFirebaseInstanceIDService)
// the way FCM would, as a RemoteMessage built from a Bundle. Payload keys (scope.md 3c):
// "message" (JSON), "type" ("chat" | "socialChannel" | other = campaign), "alert", "title".
//
//   MyFirebaseInstanceIDService svc = Robolectric.setupService(MyFirebaseInstanceIDService.class);
//   PushStandIn.deliver(svc, PushStandIn.campaign(42, "Hello", "New post"));
//   String token = PushStandIn.handToken(svc);   // FCM's token at first run (onNewToken), made for the run
package backend;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PushStandIn {
    private PushStandIn() {
    }

    /** The device token of this run: what FCM would hand this install. */
    public static final String TOKEN = "standin-fcm-" + Long.toHexString(new java.security.SecureRandom().nextLong());

    /**
     * Does FCM's part at an install's first run: hands the app's messaging service the run's device
     * token (service.onNewToken, which stores it, and registers it while a user is signed in) and
     * returns it. Sign-in and a stored session's start then register the device with it.
     */
    public static String handToken(FirebaseMessagingService service) {
        service.onNewToken(TOKEN);
        return TOKEN;
    }

    /** A RemoteMessage carrying this data map, as FCM would deliver it. */
    public static RemoteMessage message(Map<String, String> data) {
        Bundle b = new Bundle();
        for (Map.Entry<String, String> e : data.entrySet()) b.putString(e.getKey(), e.getValue());
        b.putString("google.message_id", "standin-" + System.nanoTime());
        b.putString("from", "standin");
        return new RemoteMessage(b);
    }

    /** Calls service.onMessageReceived with the message, on the calling thread. */
    public static void deliver(FirebaseMessagingService service, Map<String, String> data) {
        service.onMessageReceived(message(data));
    }

    /** Data map of a campaign push: message = {campaignTriggered, campaign{campaignTrackID, message, ...}}. */
    public static Map<String, String> campaign(int campaignTrackId, String text, String title) {
        JsonObject campaign = new JsonObject();
        campaign.addProperty("campaignTrackID", campaignTrackId);
        campaign.addProperty("message", text);
        campaign.addProperty("thread-id", "campaign-" + campaignTrackId);
        campaign.addProperty("collapse-id", String.valueOf(campaignTrackId)); // the app reads it as the notification's int id
        campaign.addProperty("actionExists", true);
        JsonObject message = new JsonObject();
        message.addProperty("campaignTriggered", true);
        message.add("campaign", campaign);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("message", message.toString());
        data.put("type", "campaign");
        data.put("alert", text);
        data.put("title", title);
        return data;
    }

    /** Data map of a chat push: message = a MessageHistory JSON (the caller builds it). */
    public static Map<String, String> chat(String messageHistoryJson, String alert, String title) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("message", messageHistoryJson);
        data.put("type", "chat");
        data.put("alert", alert);
        data.put("title", title);
        return data;
    }
}
