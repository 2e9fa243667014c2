/*
 * Handles a swiped-away campaign notification. It cancels the notification and its group, queues
 * an ActionHandlerService job that reports the campaign as viewed but not opened, and closes the
 * system dialogs.
 */
package com.cybenex.pushnotification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybenex.util.Utilities;

public class SwipeActionHandlerReceiver extends BroadcastReceiver
{
    public int id, groupId;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            // The notification id defaults to 0 when the extra is absent.
            id = intent.getIntExtra("ID", 0);
            int infoId = intent.getIntExtra("extra_campaign_track_id", 0);
            groupId = intent.getIntExtra("GROUP_ID", -1);
            Utilities.e("SwipeActionHandlerReceiver - onReceive", String.valueOf(infoId));
            cancelNotification(context);
            startActionService(context, infoId);
        }
        catch (Exception e)
        {
            Utilities.Log(e);
        }
        finally
        {
            // Sent from finally so it runs even after a failure above.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    public final void cancelNotification(Context context)
    {
        try
        {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
            // A group id of -1 means the intent carried no GROUP_ID.
            if(groupId != -1)
            {
                notificationManager.cancel(groupId);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void startActionService(Context context, int infoId)
    {
        Utilities.e("goToActionHandlerService", String.valueOf(infoId));
        Intent actionIntent;
        actionIntent = new Intent(context, ActionHandlerService.class);
        actionIntent.putExtra("extra_campaign_track_id", infoId);
        // false makes ActionHandlerService's body carry opened false with no opened time, unlike
        // the continue and later receivers.
        actionIntent.putExtra("extra_is_open", false);
        ActionHandlerService.enqueueTracking(context, actionIntent);
    }

}
