/*
 * Each start builds one notification from the MessageHistory in the intent and then stops.
 * onStartCommand shows the foreground placeholder, calls showMessageNotification, drops the
 * placeholder and stops the service for that start id. showMessageNotification posts the message
 * under a fresh id and then, on Android N and up, posts or refreshes the room's summary. Both tap
 * targets are broadcasts to ChatNotificationHandlerReceiver carrying a Message built by toMessage.
 */
package com.cybenex.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import app.push.notify.NotificationHelper;
import app.util.AppSettings;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.pushnotification.ChatNotificationHandlerReceiver;
import com.cybenex.util.Utilities;

/**
 * Shows one chat message as a notification. Started (as a foreground service from Android O on)
 * by MyFirebaseInstanceIDService for a chat push and by ChatEventListener for a socket message in a
 * room that is not open, with the message under "extra_para_message" and the title under
 * "extra_label". Messages of one room share a group whose summary id is kept per room with
 * AppSettings.saveCollapseValue. A tap goes to ChatNotificationHandlerReceiver, which opens the
 * room (or, from the summary, the chat list).
 */
public class HEMessageNotificationService extends Service {

    /**
     * Id of the placeholder notification that keeps the service in the foreground while it works.
     */
    public static final int FOREGROUND_ID = 52;

    public NotificationHelper notificationHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationHelper = new NotificationHelper(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started with startForegroundService must call startForeground soon after,
            // so the placeholder goes up as early as onCreate.
            startForeground(FOREGROUND_ID, notificationHelper.buildBackgroundBuilder(this, Utilities.getAppName(this), "").build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated for every start, because onCreate runs only for the first start of an instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(FOREGROUND_ID, notificationHelper.buildBackgroundBuilder(this, Utilities.getAppName(this), "").build());
        }
        // Any failure while posting is logged, so the service still leaves the foreground and
        // stops.
        try {
            if (intent != null) {
                MessageHistory messageHistory = intent.getParcelableExtra("extra_para_message");
                if (messageHistory != null) {
                    showMessageNotification(messageHistory, intent.getStringExtra("extra_label"));
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        stopForegroundCompat();
        // stopSelf with the start id stops the service only if no later start has arrived.
        // START_NOT_STICKY keeps the system from restarting the service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public final void showMessageNotification(MessageHistory messageHistory, String label) {
        String roomId = messageHistory.getRoomId();
        // The current time, cut to an int, gives each message its own notification id and request
        // code. A new message therefore neither replaces an earlier notification nor rewrites its
        // tap intent.
        int notificationId = (int) System.currentTimeMillis();
        int icon = Utilities.getNotificationIcon(this);

        // The title falls back from the label to the room name, then to the app name.
        String title = !TextUtils.isEmpty(label) ? label : messageHistory.getRoomName();
        if (TextUtils.isEmpty(title))
            title = Utilities.getAppName(this);
        String body = messageHistory.getMessage() != null ? messageHistory.getMessage() : "";
        UserData from = messageHistory.getFrom();
        // In a group room the sender's name goes before the text.
        if (from != null && messageHistory.getRoomName() != null && title.equals(messageHistory.getRoomName())
                && !"individual".equalsIgnoreCase(messageHistory.getRoomType())) {
            // This applies only when the title is the room name itself and the room type is not
            // "individual"; a label that differs from the room name suppresses the prefix. A body
            // "Hello" then becomes the sender's first name, a colon, a space and "Hello".
            body = from.getFirstName() + ": " + body;
        }

        Message message = toMessage(messageHistory);
        // The request code is the notification id, so FLAG_UPDATE_CURRENT only ever updates this
        // message's own intent.
        PendingIntent openRoom = PendingIntent.getBroadcast(this, notificationId,
                tapIntent(notificationId, message, false), pendingFlags());

        Notification notification = notificationHelper.buildChatBuilder(this, title, body, icon, roomId, openRoom).build();
        notificationHelper.getManager().notify(notificationId, notification);

        // Notification groups with summaries need Android N, and without a room id there is
        // nothing to group by.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && roomId != null) {
            // One summary per room; its id is stored once and then reused for the room.
            if (AppSettings.getCollapseValue(this, roomId).doubleValue() == -1.0) {
                // The stored id lies between 1000 and 100999, clear of FOREGROUND_ID. Example: a
                // room whose hash is -123456789 gives a remainder of -56789, so the id is 56789 +
                // 1000 = 57789.
                AppSettings.saveCollapseValue(this, roomId, Math.abs(roomId.hashCode() % 100000) + 1000);
            }
            // Reading the id back gives every later message in the room the same summary id, so
            // the summary is replaced rather than duplicated.
            int summaryId = AppSettings.getCollapseValue(this, roomId).intValue();
            // The summary's intent asks for the chat list and uses the summary id as its request
            // code.
            PendingIntent openList = PendingIntent.getBroadcast(this, summaryId,
                    tapIntent(summaryId, message, true), pendingFlags());
            Notification summary = notificationHelper.buildChatSummaryBuilder(this, icon, title, roomId, openList).build();
            notificationHelper.getManager().notify(summaryId, summary);
        }
    }

    public final Intent tapIntent(int id, Message message, boolean openChatList) {
        Intent intent = new Intent(this, ChatNotificationHandlerReceiver.class);
        // The notification id, the Message and the chat-list flag travel as extras on the
        // broadcast.
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_para_message", message);
        intent.putExtra("extra_open_chatlist", openChatList);
        return intent;
    }

    /**
     * The receiver and ChatActivity work with the room's Message, so the pushed history entry is
     * turned into one.
     */
    public static Message toMessage(MessageHistory messageHistory) {
        Message message = new Message();
        message.setRoomId(messageHistory.getRoomId());
        message.setRoomName(messageHistory.getRoomName());
        message.setRoomType(messageHistory.getRoomType());
        message.setMessage(messageHistory.getMessage());
        message.setNotification(messageHistory.isNotification());
        message.setCanSend(messageHistory.isCanSend());
        UserData from = messageHistory.getFrom();
        // Sender fields are filled only when the history has a sender, and the other user's id
        // only when that sender has an id.
        if (from != null) {
            message.setFrom(from);
            message.setFirstName(from.getFirstName());
            message.setLastName(from.getLastName());
            message.setImage(from.getDisplayImageUrl());
            if (from.getId() != null)
                message.setOtherUserId(from.getId());
        }
        return message;
    }

    public static int pendingFlags() {
        // FLAG_IMMUTABLE exists from Android M on and is required when targeting Android 12 or
        // later. FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent with the new
        // ones.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    public final void stopForegroundCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // true also removes the placeholder notification.
            stopForeground(true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // This service is start-only; binding is not supported.
        return null;
    }
}
