/*
 * Handles a tap on a chat notification. onReceive reads the notification id, message and chat-list
 * flag into fields that cancelNotification and openChatOrList then read, so those two must run
 * after the reads. The notification and any collapsed group notification for the message's room
 * are removed. Then either the message's chat or the chat list opens, and the system dialogs are
 * closed in every case.
 */
package com.cybenex.pushnotification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.resources2.HubAppHelper;
import app.resources2.StringResources;
import app.helpers.AppUtils;
import app.util.AppSettings;

import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.new_models.Message;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.util.Utilities;

public class ChatNotificationHandlerReceiver extends BroadcastReceiver {

    public int id;
    public boolean openChatList;
    public Message message;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            id = intent.getIntExtra("extra_id", 0);
            message = intent.getParcelableExtra("extra_para_message");
            openChatList = intent.getBooleanExtra("extra_open_chatlist", false);
            cancelNotification(context);
            openChatOrList(context);
        } catch (Exception e) {
            Utilities.Log(e);
        } finally {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    public final void cancelNotification(Context context) {
        try {
            AppUtils.messageHistoryMap.clear();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
            // A stored collapse value of -1 means there is no group notification for the room;
            // otherwise its integer part is that notification's id, so 12.0 cancels id 12. A null
            // message throws here after the single notification was already cancelled.
            if (AppSettings.getCollapseValue(context, message.getRoomId()).doubleValue() != -1.0) {
                notificationManager.cancel(AppSettings.getCollapseValue(context, message.getRoomId()).intValue());
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public final void openChatOrList(Context context) throws Exception {
        // With chat disabled nothing opens, but the notification is already gone.
        if (HubAppHelper.isChatEnabled(context)) {
            if (!openChatList) {
                if (message != null && message.isCanSend()) {
                    ChatActivity.start(context, message, null);
                } else {
                    // Shown when the message is null or the user cannot send to it.
                    Toast.makeText(context, context.getString(StringResources.you_are_not_a_participant), Toast.LENGTH_SHORT).show();
                }
            } else {
                Bundle bundle = new Bundle();
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                // activity.
                AppContentActivity.startWithFlags(context, Intent.FLAG_ACTIVITY_NEW_TASK, AppContentActivity.ScreenType.CHAT_LIST, bundle);
            }
        }
    }


}
