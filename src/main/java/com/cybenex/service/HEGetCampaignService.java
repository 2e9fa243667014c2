/*
 * Started service that turns campaign extras from its start intent into a system notification and
 * then stops itself. onCreate sets the shared context and NotificationHelper and, on Android O and
 * later, calls startForeground. onStart copies the extras into a CampaignTrackingResult and passes
 * it to handleCampaignResult, which shows the notification and calls stopSelf.
 * showCampaignNotification picks one of four layouts from two tests: whether the campaign has
 * actions, and whether the app is in the foreground. On Android N and later it may also post a
 * group summary. Any exception inside it is logged and the rest of the method is skipped.
 */
package com.cybenex.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import app.helpers.AppUtils;
import app.push.notify.NotificationHelper;
import app.util.AppSettings;

import com.cybenex.pushnotification.ContinueActionHandlerReceiver;
import com.cybenex.pushnotification.LaterActionHandlerReceiver;
import com.cybenex.pushnotification.SwipeActionHandlerReceiver;
import com.cybenex.pushnotification.jsonmodels.CampaignTrackingData;
import com.cybenex.pushnotification.jsonmodels.CampaignTrackingInfo;
import com.cybenex.pushnotification.jsonmodels.CampaignTrackingResult;
import com.cybenex.util.Utilities;

public class HEGetCampaignService extends Service {
    /**
     * Set to the service itself in onCreate. Every builder, intent and helper call uses it.
     */
    public Context mContext;
    public int campaignType = 0;
    /**
     * Created in onCreate, which the service lifecycle runs before onStartCommand or onStart, so
     * both can rely on it.
     */
    public NotificationHelper notificationHelper;

    /**
     * stopSelf runs whether or not posting succeeded, because showCampaignNotification catches its
     * own exceptions.
     */
    public final void handleCampaignResult(CampaignTrackingResult campaignTrackingResult) {
        showCampaignNotification(campaignTrackingResult);
        stopSelf();
    }

    public final void showCampaignNotification(CampaignTrackingResult campaignTrackingResult) {
        try {
            // groupSummaryNotification stays null unless a valid collapse group ID is found on the
            // Android N or later path.
            Notification notification, groupSummaryNotification = null;
            boolean hasValidCollapseGroupId = false;
            int notificationID;


            int defaultIcon = Utilities.getNotificationIcon(mContext);
            String appName = Utilities.getAppName(mContext);


            NotificationManager notificationManager;

            // A non-empty collapse ID is parsed as the notification ID. Campaigns with collapse ID
            // "42" therefore share ID 42, and each new one replaces the last. Otherwise the
            // current time in milliseconds, truncated to int, gives a fresh ID. A non-numeric
            // collapse ID makes parseInt throw; the catch logs it and nothing is posted.
            notificationID = !TextUtils.isEmpty(campaignTrackingResult.getData().getCampaign().getCollapseId()) ? Integer.parseInt(campaignTrackingResult.getData().getCampaign().getCollapseId()) : (int) System.currentTimeMillis();

            // Campaigns with actions get an expandable notification carrying separate negative and
            // positive button intents. Those without get a plain notification with one tap intent.
            if (campaignTrackingResult.getData().getCampaign().isActionExists()) {
                // In the foreground the positive button is a broadcast to
                // ContinueActionHandlerReceiver, so no activity is started by the intent itself.
                if (Utilities.isAppInForeground(mContext)) {

                    Intent continueIntent = new Intent(mContext, ContinueActionHandlerReceiver.class);
                    continueIntent.putExtra("TYPE", 1);// 1=Continue
                    continueIntent.putExtra("ID", notificationID);
                    continueIntent.putExtra("extra_campaign_track_id", campaignTrackingResult.getData().getCampaign().getCampaignTrackId());
                    continueIntent.putExtra("GROUP_ID", campaignTrackingResult.getData().getCampaign().getValidCollapseGroupId());
                    // The whole result travels as an extra, so the receiver can read the campaign
                    // again without the service.
                    continueIntent.putExtra("CAMPAIGN_TRACKING_RESULT", campaignTrackingResult);
                    continueIntent.putExtra("ACTION_EXIST", true);
                    // FLAG_IMMUTABLE: from Android 12 every PendingIntent must state its mutability.
                    // The clock is used as the request code for each PendingIntent. Intents that
                    // differ only in extras would otherwise resolve to a single shared
                    // PendingIntent.
                    PendingIntent positiveButtonPendingIntent = PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis(), continueIntent, PendingIntent.FLAG_IMMUTABLE);

                    // The negative button broadcasts to LaterActionHandlerReceiver with type 2 and
                    // the same notification and group IDs.
                    Intent laterIntent = new Intent(mContext, LaterActionHandlerReceiver.class);
                    laterIntent.putExtra("TYPE", 2); // Later =2
                    laterIntent.putExtra("ID", notificationID);
                    laterIntent.putExtra("extra_campaign_track_id", campaignTrackingResult.getData().getCampaign().getCampaignTrackId());
                    laterIntent.putExtra("GROUP_ID", campaignTrackingResult.getData().getCampaign().getValidCollapseGroupId());
                    PendingIntent negativeButtonPendingIntent = PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis(), laterIntent, PendingIntent.FLAG_IMMUTABLE);

                    // The swipe intent carries only the IDs needed to identify the notification.
                    // It is passed to the builder as its last pending intent.
                    Intent swipeIntent = new Intent(mContext, SwipeActionHandlerReceiver.class);
                    swipeIntent.putExtra("ID", notificationID);
                    swipeIntent.putExtra("GROUP_ID", campaignTrackingResult.getData().getCampaign().getValidCollapseGroupId());
                    swipeIntent.putExtra("extra_campaign_track_id", campaignTrackingResult.getData().getCampaign().getCampaignTrackId());
                    PendingIntent swiedPendingIntent = PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis(), swipeIntent, PendingIntent.FLAG_IMMUTABLE);

                    // Below Android N no group summary is built, and grouping is passed to the
                    // builder as false.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        notification = notificationHelper.buildCampaignExpandableNotification(mContext, appName, campaignTrackingResult.getData().getCampaign().getMessage(),campaignTrackingResult.getData().getCampaign().getThreadId(),
                                defaultIcon, false, negativeButtonPendingIntent, positiveButtonPendingIntent, swiedPendingIntent);
                    } else {
                        // -1 marks a campaign with no valid group. Any other value makes this
                        // notification a group member and builds a big-text summary tapped through
                        // the positive intent.
                        if (campaignTrackingResult.getData().getCampaign().getValidCollapseGroupId() != -1) {
                            hasValidCollapseGroupId = true;
                            groupSummaryNotification = notificationHelper.buildCampaignBigTextNotification(mContext, campaignTrackingResult.getData().getCampaign().getThreadId(), campaignTrackingResult.getData().getCampaign().getMessage(), defaultIcon, positiveButtonPendingIntent);
                        }
                        notification = notificationHelper.buildCampaignExpandableNotification(mContext, appName, campaignTrackingResult.getData().getCampaign().getMessage(),campaignTrackingResult.getData().getCampaign().getThreadId(),
                                defaultIcon, hasValidCollapseGroupId, negativeButtonPendingIntent, positiveButtonPendingIntent, swiedPendingIntent);
                    }
                } else {// when application is Background


                    // In the background the positive action opens the dashboard activity named by
                    // AppUtils. If that class cannot be found, Class.forName throws, the outer
                    // catch logs it, and nothing is posted.
                    Class<?> dashboardClass = Class.forName(AppUtils.getDashboardClassName(mContext));
                    Intent continueIntent = new Intent(mContext, dashboardClass);
                    continueIntent.putExtra("CAMPAIGN_TRACKING_RESULT", campaignTrackingResult);
                    continueIntent.putExtra("TYPE", 1); // Continue 1
                    continueIntent.putExtra("ACTION_EXIST", true);
                    continueIntent.putExtra("ID", notificationID);
                    continueIntent.putExtra("extra_campaign_track_id", campaignTrackingResult.getData().getCampaign().getCampaignTrackId());
                    continueIntent.putExtra("GROUP_ID", campaignTrackingResult.getData().getCampaign().getValidCollapseGroupId());



                    // SINGLE_TOP delivers the intent to a dashboard already at the top of the task
                    // instead of stacking a second copy.
                    continueIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
                    // The parent stack declared for the dashboard goes under it, so Back leads to
                    // the parent activity.
                    stackBuilder.addNextIntentWithParentStack(continueIntent);
                    PendingIntent positiveButtonPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_IMMUTABLE);


                    Intent laterIntent = new Intent(mContext, LaterActionHandlerReceiver.class);
                    laterIntent.putExtra("TYPE", 2);// Later 2
                    laterIntent.putExtra("ID", notificationID);
                    laterIntent.putExtra("extra_campaign_track_id", campaignTrackingResult.getData().getCampaign().getCampaignTrackId());
                    laterIntent.putExtra("GROUP_ID", campaignTrackingResult.getData().getCampaign().getValidCollapseGroupId());
                    // Unlike the foreground negative intent, this one also carries the full
                    // result.
                    laterIntent.putExtra("CAMPAIGN_TRACKING_RESULT", campaignTrackingResult);
                    PendingIntent negativeButtonPendingIntent = PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis(), laterIntent, PendingIntent.FLAG_IMMUTABLE);

                    Intent swipeIntent = new Intent(mContext, SwipeActionHandlerReceiver.class);
                    swipeIntent.putExtra("extra_campaign_track_id", campaignTrackingResult.getData().getCampaign().getCampaignTrackId());
                    swipeIntent.putExtra("ID", notificationID);
                    swipeIntent.putExtra("GROUP_ID", campaignTrackingResult.getData().getCampaign().getValidCollapseGroupId());
                    PendingIntent swiedPendingIntent = PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis(), swipeIntent, PendingIntent.FLAG_IMMUTABLE);


                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        notification = notificationHelper.buildCampaignExpandableNotification(mContext, appName, campaignTrackingResult.getData().getCampaign().getMessage(),campaignTrackingResult.getData().getCampaign().getThreadId(),
                                defaultIcon, false, negativeButtonPendingIntent, positiveButtonPendingIntent, swiedPendingIntent);
                    } else {
                        if (campaignTrackingResult.getData().getCampaign().getValidCollapseGroupId() != -1) {
                            hasValidCollapseGroupId = true;
                            groupSummaryNotification = notificationHelper.buildCampaignBigTextNotification(mContext, campaignTrackingResult.getData().getCampaign().getThreadId(), campaignTrackingResult.getData().getCampaign().getMessage(), defaultIcon, positiveButtonPendingIntent);
                        }
                        notification = notificationHelper.buildCampaignExpandableNotification(mContext, appName, campaignTrackingResult.getData().getCampaign().getMessage(),campaignTrackingResult.getData().getCampaign().getThreadId(),
                                defaultIcon, hasValidCollapseGroupId, negativeButtonPendingIntent, positiveButtonPendingIntent, swiedPendingIntent);
                    }
                }


            } else {
                // Without actions there is a single tap intent. It serves both the notification
                // and any group summary.
                if (Utilities.isAppInForeground(mContext)) {


                    Intent continueIntent = new Intent(mContext, ContinueActionHandlerReceiver.class);
                    continueIntent.putExtra("TYPE", 1);
                    continueIntent.putExtra("CAMPAIGN_TRACKING_RESULT", campaignTrackingResult);
                    continueIntent.putExtra("ACTION_EXIST", false);
                    continueIntent.putExtra("ID", notificationID);
                    continueIntent.putExtra("extra_campaign_track_id", campaignTrackingResult.getData().getCampaign().getCampaignTrackId());
                    continueIntent.putExtra("GROUP_ID", campaignTrackingResult.getData().getCampaign().getValidCollapseGroupId());
                    // The foreground tap is again a broadcast to ContinueActionHandlerReceiver,
                    // with ACTION_EXIST false so the receiver can tell the two kinds apart.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis(), continueIntent, PendingIntent.FLAG_IMMUTABLE);
                    Intent swipeIntent = new Intent(mContext, SwipeActionHandlerReceiver.class);
                    swipeIntent.putExtra("extra_campaign_track_id", campaignTrackingResult.getData().getCampaign().getCampaignTrackId());
                    swipeIntent.putExtra("ID", notificationID);
                    swipeIntent.putExtra("GROUP_ID", campaignTrackingResult.getData().getCampaign().getValidCollapseGroupId());
                    PendingIntent swiedPendingIntent = PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis(), swipeIntent, PendingIntent.FLAG_IMMUTABLE);


                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        notification = notificationHelper.buildCampaignNotification(mContext, appName, campaignTrackingResult.getData().getCampaign().getMessage(),campaignTrackingResult.getData().getCampaign().getThreadId(),
                                false, defaultIcon, pendingIntent, swiedPendingIntent);
                    } else {
                        if (campaignTrackingResult.getData().getCampaign().getValidCollapseGroupId() != -1) {
                            hasValidCollapseGroupId = true;
                            // This summary comes from buildCampaignSummary, not the big-text
                            // builder used for campaigns with actions.
                            groupSummaryNotification = notificationHelper.buildCampaignSummary(mContext, campaignTrackingResult.getData().getCampaign().getThreadId(), defaultIcon, pendingIntent);
                        }
                        notification = notificationHelper.buildCampaignNotification(mContext, appName, campaignTrackingResult.getData().getCampaign().getMessage(),campaignTrackingResult.getData().getCampaign().getThreadId(),
                                hasValidCollapseGroupId, defaultIcon, pendingIntent, swiedPendingIntent);
                    }

                } else {
                    Class dashboardClass = null;
                    try {
                        // Here a missing dashboard class is only printed, and the method continues
                        // with dashboardClass null.
                        dashboardClass = Class.forName(AppUtils.getDashboardClassName(mContext));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    Intent resultIntent = new Intent(mContext, dashboardClass);
                    resultIntent.putExtra("TYPE", 1);
                    resultIntent.putExtra("CAMPAIGN_TRACKING_RESULT", campaignTrackingResult);
                    resultIntent.putExtra("ACTION_EXIST", false);
                    resultIntent.putExtra("ID", notificationID);
                    resultIntent.putExtra("extra_campaign_track_id", campaignTrackingResult.getData().getCampaign().getCampaignTrackId());
                    resultIntent.putExtra("GROUP_ID", campaignTrackingResult.getData().getCampaign().getValidCollapseGroupId());
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
                    // addParentStack followed by addNextIntent builds the same back stack as
                    // addNextIntentWithParentStack in the branch with actions.
                    stackBuilder.addParentStack(dashboardClass);
                    stackBuilder.addNextIntent(resultIntent);
                    PendingIntent resultPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_IMMUTABLE);
                    Intent swipeIntent = new Intent(mContext, SwipeActionHandlerReceiver.class);
                    swipeIntent.putExtra("extra_campaign_track_id", campaignTrackingResult.getData().getCampaign().getCampaignTrackId());
                    swipeIntent.putExtra("ID", notificationID);
                    swipeIntent.putExtra("GROUP_ID", campaignTrackingResult.getData().getCampaign().getValidCollapseGroupId());
                    PendingIntent swiedPendingIntent = PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis(), swipeIntent, PendingIntent.FLAG_IMMUTABLE);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        notification = notificationHelper.buildCampaignNotification(mContext, appName, campaignTrackingResult.getData().getCampaign().getMessage(),campaignTrackingResult.getData().getCampaign().getThreadId(),
                                false, defaultIcon, resultPendingIntent, swiedPendingIntent);
                    } else {
                        if (campaignTrackingResult.getData().getCampaign().getValidCollapseGroupId() != -1) {
                            hasValidCollapseGroupId = true;
                            groupSummaryNotification = notificationHelper.buildCampaignSummary(mContext, campaignTrackingResult.getData().getCampaign().getThreadId(), defaultIcon, resultPendingIntent);
                        }
                        notification = notificationHelper.buildCampaignNotification(mContext, appName, campaignTrackingResult.getData().getCampaign().getMessage(),campaignTrackingResult.getData().getCampaign().getThreadId(),
                                hasValidCollapseGroupId, defaultIcon, resultPendingIntent, swiedPendingIntent);
                    }

                }
            }

            // Posting under notificationID replaces any notification already shown with that ID,
            // which is how a repeated collapse ID updates in place.
            notificationManager = notificationHelper.getManager();
            notificationManager.notify(notificationID, notification);
            // The summary is posted with the group ID as its own notification ID, so all campaigns
            // of one group share and refresh a single summary.
            if (campaignTrackingResult.getData().getCampaign().getValidCollapseGroupId() != -1) {
                notificationManager.notify(campaignTrackingResult.getData().getCampaign().getValidCollapseGroupId(), groupSummaryNotification);
            }



        } catch (Exception exception) {
            Utilities.Log(exception);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is only ever started.
        return null;
    }

    @Override
    public void onCreate() {
        mContext = this;
        notificationHelper= new NotificationHelper(mContext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later, a service started with startForegroundService must call
            // startForeground soon after starting. A placeholder notification under a fixed ID
            // meets that.
            super.startForeground(51, notificationHelper.buildBackgroundBuilder(mContext,"Title","Body").build());
        }

        // Set App Locale
        AppUtils.setAppLanguage(mContext, AppSettings.getLocale(mContext));
    }


    @Override
    public void onDestroy() {
        stopSelf();
    }


    @Override
    public void onStart(Intent intent, int startId) {
        // A restarted service can receive a null intent. In that case nothing is posted and the
        // service does not stop itself here.
        if (intent != null) {
            campaignType = intent.getExtras().getInt("CAMPAIGN_TYPE");
            CampaignTrackingResult campaignTrackingResult = new CampaignTrackingResult();
            CampaignTrackingData data = new CampaignTrackingData();
            CampaignTrackingInfo campaign = new CampaignTrackingInfo();
            campaign.setMessage(intent.getExtras().getString("InputMessage"));
            campaign.setThreadId(intent.getExtras().getString("extra_thread_id"));
            campaign.setCollapseId(intent.getExtras().getString("extra_collapse_id"));
            // Bundle getters fall back to defaults: a missing int reads as 0, a missing boolean as
            // false, and a missing string as null.
            campaign.setCollapseGroupId(intent.getExtras().getInt("extra_collapse_group_id"));
            campaign.setCampaignTrackId(intent.getExtras().getInt("ID"));
            campaign.setActionExists(intent.getExtras().getBoolean("ActionExists"));

            // The result is nested as result, data, campaign, the shape showCampaignNotification
            // reads through getData().getCampaign().
            campaignTrackingResult.setStatus(true);
            data.setCampaign(campaign);
            campaignTrackingResult.setData(data);
            Utilities.e("onStart - campaignId", String.valueOf(intent.getExtras().getInt("ID")));
            handleCampaignResult(campaignTrackingResult);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForeground is repeated for each start request. The default super implementation
        // then calls onStart, which builds and posts the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.startForeground(51, notificationHelper.buildBackgroundBuilder(mContext,"Title","Body").build());
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
