/*
 * Handles the continue action on a campaign notification. onReceive reads the ids, action type,
 * CampaignTrackingResult parcel and ACTION_EXIST flag, then cancels the notification and its
 * group. With an action, handleThreadAction opens a milestone or the campaign screen based on the
 * campaign's thread id; without one, only an opened event is queued in ActionHandlerService. The
 * fields set in onReceive feed the helper methods, and the system dialogs are closed whatever
 * happens.
 */
package com.cybenex.pushnotification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.pushnotification.jsonmodels.CampaignTrackingResult;
import com.cybenex.util.Utilities;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContinueActionHandlerReceiver extends BroadcastReceiver {

    public CampaignTrackingResult campaignResult;
    public int actionType, id, groupId;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            id = intent.getIntExtra("ID", 0);
            Utilities.e("onReceive - campaignId", String.valueOf(intent.getIntExtra("extra_campaign_track_id", -1)));

            int campaignId = intent.getIntExtra("extra_campaign_track_id", 0);
            groupId = intent.getIntExtra("GROUP_ID", -1);
            campaignResult = intent.getParcelableExtra("CAMPAIGN_TRACKING_RESULT");
            actionType = intent.getIntExtra("TYPE",0);
            boolean actionExists = intent.getBooleanExtra("ACTION_EXIST", false);

            cancelNotification(context);

            // The action branch opens a screen and queues no tracking; only the no-action branch
            // reports the open.
            if(actionExists)
            {
                handleThreadAction(context, campaignId);
            }
            else
            {
                startActionService(context, campaignId);
            }
        }
        catch (Exception e)
        {
            Utilities.Log(e);
        }
        finally
        {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    /**
     * This will decide what to do next
     */
    public final void handleThreadAction(Context context, int campaignId)
    {
        try
        {
            // A missing campaign result or campaign throws here; the catch logs it and no screen
            // opens.
            String threadId = campaignResult.getData().getCampaign().getThreadId(); //"(m)-[0-9]"
            if (!TextUtils.isEmpty(threadId))
            {
                // find accepts 'm-' followed by a digit anywhere in the id, so 'm-15' opens
                // milestone detail with extra_id '15', while 'thread-7' falls through to
                // openCampaign.
                Pattern pattern = Pattern.compile("(m)-\\d");
                Matcher matcher = pattern.matcher(threadId);

                if (matcher.find())
                {
                    //it is milestone
                    String realId = threadId.replace("m-", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_id", realId);
                    AppContentActivity.startWithFlags(   context,
                            Intent.FLAG_ACTIVITY_NEW_TASK,
                            AppContentActivity.ScreenType.MILESTONE_DETAIL,
                            bundle);
                }
                else
                {
                    openCampaign(context, campaignId);
                }

            }
            else
            {
                openCampaign(context, campaignId);
            }
        }
        catch (Exception e)
        {
            Utilities.Log(e);
        }
    }

    public final void cancelNotification(Context context)
    {
        try
        {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
            // -1 is the default when no GROUP_ID was sent, so no group notification is cancelled.
            if(groupId != -1)
            {
                notificationManager.cancel(groupId);
            }
        }
        catch (Exception e)
        {
            Utilities.Log(e);
        }
    }

    /**
     * Queues an opened event for the campaign; ActionHandlerService skips it only when the id is
     * -1.
     */
    public final void startActionService(Context context, int campaignId)
    {
        Intent actionIntent;
        actionIntent = new Intent(context, ActionHandlerService.class);
        actionIntent.putExtra("extra_campaign_track_id", campaignId);
        actionIntent.putExtra("extra_is_open", true);
        ActionHandlerService.enqueueTracking(context, actionIntent);
    }

    public final void openCampaign(Context context, int campaignId)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_campaign_data", campaignResult.getData());
        bundle.putInt("extra_campaign_track_id", campaignId);
        bundle.putInt("extra_user_ation", actionType);
        // Starting from a receiver context requires FLAG_ACTIVITY_NEW_TASK; the campaign data,
        // track id and action type travel in the bundle.
        AppContentActivity.startWithFlags(   context,
                Intent.FLAG_ACTIVITY_NEW_TASK,
                AppContentActivity.ScreenType.CAMPAIGN,
                bundle);
    }


}
