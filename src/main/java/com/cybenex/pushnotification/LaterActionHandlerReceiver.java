/*
 * Handles the later action on a campaign notification. onReceive reads the notification id, group
 * id and campaign track id, cancels the notification and its group, queues an ActionHandlerService
 * tracking job and closes the system dialogs.
 */
package com.cybenex.pushnotification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybenex.util.Utilities;

public class LaterActionHandlerReceiver extends BroadcastReceiver
{
    public int id, groupId;
    public int actionType;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            id = intent.getIntExtra("ID", 0);
            Utilities.e("onReceive - campaignId", String.valueOf(intent.getIntExtra("extra_campaign_track_id", 0)));

            int campaignId = intent.getIntExtra("extra_campaign_track_id", 0);
            groupId = intent.getIntExtra("GROUP_ID", -1);
            actionType = intent.getIntExtra("TYPE",0);

            cancelNotification(context);
            startActionService(context, campaignId);
        }
        catch (Exception e)
        {
            Utilities.Log(e);
        }
        finally
        {
            // Sent from finally so the notification shade closes even when a step above failed.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    public final void cancelNotification(Context context)
    {
        try
        {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
            // GROUP_ID defaults to -1, which means there is no group notification to cancel.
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

    /**
     * The job reports the campaign as opened, the same as the continue receiver's no-action path.
     */
    public final void startActionService(Context context, int infoId)
    {
        Utilities.e("goToActionHandlerService", String.valueOf(infoId));
        Intent actionIntent;
        actionIntent = new Intent(context, ActionHandlerService.class);
        actionIntent.putExtra("extra_campaign_track_id", infoId);
        actionIntent.putExtra("extra_is_open", true);
        ActionHandlerService.enqueueTracking(context, actionIntent);
    }


}
