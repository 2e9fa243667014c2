/*
 * Receives Firebase push messages and token refreshes. onMessageReceived parses the data payload's
 * message as JSON. Chat messages go to handleChatMessage, which stores or removes the room's data
 * and may start HEMessageNotificationService. Other types copy the campaign fields into instance
 * fields that startCampaignService then packs into an intent for HEGetCampaignService, and
 * socialChannel messages also refresh SocialChannelHelper first. onNewToken stores the new token
 * and registers it only for a logged-in user.
 */
package com.cybenex.pushnotification;

import android.content.Intent;

import app.resources2.HubAppHelper;
import app.api.GsonHolder;
import app.chat.handlers.ChatManager;
import app.chat.handlers.ChatListManager;
import app.helpers.AppUtils;
import app.push.PushRegistrar;
import app.push.SocialChannelHelper;
import app.util.AppSettings;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.service.HEGetCampaignService;
import com.cybenex.service.HEMessageNotificationService;
import com.cybenex.util.Utilities;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    /**
     * These values are kept in fields between messages. Optional keys such as thread-id,
     * collapse-id and collapseGroupId are cleared first, so a message without them does not reuse
     * the previous message's values.
     */
    public boolean campaignTriggered = false,actionExists;
    public String message, threadId,collapseId;
    public int collapseGroupId;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {

            Map<String, String> data = remoteMessage.getData();

            // Keys absent from the data map leave these empty. An empty message string makes the
            // JSONObject parse below throw, so the whole message, chat included, ends in the
            // catch.
            String jsonMsg = "", type = "", alert = "";

            if (data.containsKey("message")) {
                jsonMsg = data.get("message");
            }

            if (data.containsKey("type")) {
                type = data.get("type");
            }
            if (data.containsKey("alert")) {
                alert = data.get("alert");
            }

            String title = "";

            if (data.containsKey("title")) {
                title = data.get("title");
            }
            JSONObject jsonObject = new JSONObject(jsonMsg);
            Utilities.e("GCMM MEESSAGE", jsonObject.toString());

            int campId = 0;
            threadId = null;
            collapseId = null;
            collapseGroupId = 0;
            // Chat messages read no campaign fields here; they are handled after this block.
            if (type != null && type.equalsIgnoreCase("chat")) {
            } else if (type != null && type.equalsIgnoreCase("socialChannel")) {
                SocialChannelHelper.refresh(getApplicationContext());
                // getBoolean, getJSONObject, getInt and getString throw when a key is missing. A
                // campaign without campaignTriggered, campaign, campaignTrackID, message or
                // actionExists therefore aborts before any service starts, so message and
                // actionExists always hold this payload's values.
                campaignTriggered = jsonObject.getBoolean("campaignTriggered");
                JSONObject camp = jsonObject.getJSONObject("campaign");
                campId = camp.getInt("campaignTrackID");
                if (camp.has("collapseGroupId")) {
                    collapseGroupId = camp.getInt("collapseGroupId");
                }
                message = camp.getString("message");

                if (camp.has("thread-id")) {
                    threadId = camp.getString("thread-id");
                }

                if (camp.has("collapse-id")) {
                    collapseId = camp.getString("collapse-id");
                }

                actionExists = camp.getBoolean("actionExists");
                Utilities.i("GCM_ID", jsonObject.toString());

            } else {
                campaignTriggered = jsonObject.getBoolean("campaignTriggered");
                JSONObject camp = jsonObject.getJSONObject("campaign");
                campId = camp.getInt("campaignTrackID");
                if (camp.has("collapseGroupId")) {
                    collapseGroupId = camp.getInt("collapseGroupId");
                }
                message = camp.getString("message");

                if (camp.has("thread-id")) {
                    threadId = camp.getString("thread-id");
                }

                if (camp.has("collapse-id")) {
                    collapseId = camp.getString("collapse-id");
                }

                actionExists = camp.getBoolean("actionExists");
                Utilities.i("GCM_ID", jsonObject.toString());
            }

            if (type != null && type.equalsIgnoreCase("chat")) {
                handleChatMessage(jsonMsg, title);
            } else if (campaignTriggered) {
                startCampaignService(campId);
                // The flag is reset after starting the service; each campaign message sets it
                // again above.
                campaignTriggered = false;

            }


        } catch (Exception e) {
            e.printStackTrace();
            Utilities.Log(e);
        }

    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Utilities.e("onTokenRefresh", s);
        AppSettings.deviceToken = s;
        AppSettings.saveDeviceToken(this);

        // Without a logged-in user the token is only saved locally and is not registered here.
        if (AppSettings.isUserLoggedIn) {
            PushRegistrar.register(getApplicationContext(), PushRegistrar.buildTokenRequest(s));
        }
    }

    /**
     * Reads the fields set by the latest campaign message, so it must run right after they are
     * parsed.
     */
    public final void startCampaignService(int campId) {

        // start the campaign service with the received campaign details
        Intent intent = new Intent(this, HEGetCampaignService.class);
        intent.putExtra("ActionExists", actionExists);
        intent.putExtra("ID", campId);
        intent.putExtra("InputMessage", message);
        intent.putExtra("extra_thread_id", threadId);
        intent.putExtra("extra_collapse_id", collapseId);
        intent.putExtra("extra_collapse_group_id", collapseGroupId);
        intent.putExtra("CAMPAIGN_TYPE", 3);

        // From Android 8.0 background code must use startForegroundService, and the started
        // service then has to call startForeground.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    public final void handleChatMessage(String jsonMsg, String title) {
        try {
            // With chat disabled the message is dropped and nothing is stored.
            if (HubAppHelper.isChatEnabled(getApplicationContext())) {
                // jsonMsg already parsed as a JSON object above, so Gson gets valid JSON here.
                MessageHistory messageHistory = GsonHolder.getGson().fromJson(jsonMsg, MessageHistory.class);
                // A message the user can send to is saved in both the chat list and the room.
                // Otherwise the chat entry for that room is deleted and the room is cleared.
                if (messageHistory.isCanSend()) {
                    ChatListManager.getInstance().saveMessageHistory(getApplicationContext(), messageHistory);
                    ChatManager.getInstance().saveMessage(getApplicationContext(), messageHistory);
                } else {
                    ChatListManager.getInstance().deleteChatUser(getApplicationContext(), messageHistory.getRoomId());
                    ChatManager.getInstance().clearRoom(getApplicationContext(), messageHistory.getRoomId());
                }
                Utilities.e("onNewMessage_From_Notification", jsonMsg);

                // Only messages not flagged as notifications start HEMessageNotificationService,
                // with the message, dashboard class name and push title as its label.
                if (!messageHistory.isNotification()) {
                    Intent intent = new Intent(this, HEMessageNotificationService.class);
                    intent.putExtra("extra_para_message", messageHistory);
                    intent.putExtra("extra_class_name", AppUtils.getDashboardClassName(this));
                    intent.putExtra("extra_label", title);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
