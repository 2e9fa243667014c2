/*
 * Registers the app's notification channels on construction and supplies builders for chat,
 * campaign and background notifications, each tied to one of those channel id strings. The
 * constructor calls createNotificationChannels, which goes through getManager to fetch the system
 * NotificationManager lazily. Below API 26 no channels are made, and NotificationCompat ignores
 * the channel ids given to the builders. Chat and background methods return unbuilt
 * NotificationCompat.Builder objects for the caller to finish, while the campaign methods return
 * built Notification instances. Accent colors come from the caller's context, and action labels
 * come from this wrapper's own resources.
 */
package app.push.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.cybenex.util.Utilities;

import app.resources.ColorRes;
import app.resources.StringRes;

public class NotificationHelper extends ContextWrapper {

    /**
     * Channel display names the user sees in system settings. Builders refer to channels by the
     * separate id strings passed to NotificationChannel, not by these names.
     */
    public final String campaignName = "CAMPAIGN";
    public final String chatName = "CHAT";
    public final String mediaUploadName = "MEDIA UPLOAD";
    public final String mediaDownloadName = "MEDIA DOWNLOAD";

    /**
     * Stays null until the first getManager call, so read it through that method.
     */
    public NotificationManager notificationManager;

    /**
     * Channels are created on every construction. Registering an id that already exists is allowed
     * and does not reset importance or sound settings the user has changed.
     */
    public NotificationHelper(Context base) {
        super(base);
        createNotificationChannels();
    }

    public void createNotificationChannels() {
        // NotificationChannel exists from API 26 (O) on; older devices skip this whole block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            {
                // This id must match the one passed to the chat builders below. A builder naming
                // an unregistered id would post to a channel that does not exist on API 26 and
                // above.
                NotificationChannel chatChannel = new NotificationChannel("package_name.CHAT_CHANNEL",
                    chatName, NotificationManager.IMPORTANCE_HIGH);
                chatChannel.enableLights(true);
                chatChannel.enableVibration(true);
                chatChannel.setLightColor(Color.GREEN);
                // VISIBILITY_PRIVATE shows on a secure lock screen that a notification arrived but
                // hides its content.
                chatChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                chatChannel.setShowBadge(false);
                getManager().createNotificationChannel(chatChannel);
            }
            {
                NotificationChannel campaignChannel = new NotificationChannel("package_name.CAMPAIGN_SERVICE_CHANNEL",
                    campaignName, NotificationManager.IMPORTANCE_HIGH);
                campaignChannel.enableLights(true);
                campaignChannel.enableVibration(true);
                campaignChannel.setLightColor(Color.GREEN);
                campaignChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                campaignChannel.setShowBadge(false);
                getManager().createNotificationChannel(campaignChannel);
            }

            {
                NotificationChannel mediaUploadChannel = new NotificationChannel("package_name.MEDIA_UPLOAD_CHANNEL",
                    mediaUploadName, NotificationManager.IMPORTANCE_HIGH);
                mediaUploadChannel.enableLights(true);
                mediaUploadChannel.enableVibration(true);
                mediaUploadChannel.setLightColor(Color.GREEN);
                mediaUploadChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                mediaUploadChannel.setShowBadge(false);
                getManager().createNotificationChannel(mediaUploadChannel);
            }
            {
                NotificationChannel downloadChannel = new NotificationChannel("package_name.DOWNLOAD",
                    mediaDownloadName, NotificationManager.IMPORTANCE_HIGH);
                downloadChannel.enableLights(true);
                downloadChannel.enableVibration(true);
                downloadChannel.setLightColor(Color.GREEN);
                downloadChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                downloadChannel.setShowBadge(false);
                getManager().createNotificationChannel(downloadChannel);
            }
            {
                // IMPORTANCE_NONE keeps this channel's notifications out of the shade and silent,
                // and lights and vibration are turned off to match.
                NotificationChannel backgroundChannel = new NotificationChannel("package_name.BACKGROUND",
                    "BACKGROUND CHANNEL", NotificationManager.IMPORTANCE_NONE);
                backgroundChannel.enableLights(false);
                backgroundChannel.enableVibration(false);
                backgroundChannel.setShowBadge(false);
                backgroundChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                getManager().createNotificationChannel(backgroundChannel);
            }
        }
    }

    /**
     * Returns the cached manager, fetching it from the system on first use. On API 26 and above,
     * the channel setup in the constructor is that first use.
     */
    public NotificationManager getManager() {
        if (notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        return notificationManager;
    }

    /**
     * Builds a chat notification with a style and large icon chosen by the caller. Unlike
     * buildChatBuilder, the body is used as given and keeps any "~~" markers and spans.
     * Auto-cancel removes it when tapped.
     */
    public NotificationCompat.Builder buildChatStyledBuilder(
        Context context,
        String title,
        CharSequence body,
        int smallIcon,
        Bitmap largeIcon,
        NotificationCompat.Style style,
        PendingIntent pendingIntent
    ) {
        // The builder is bound to the application context. The context parameter is used only for
        // the color lookup.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "package_name.CHAT_CHANNEL");

        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setSmallIcon(smallIcon);
        builder.setStyle(style);
        builder.setColor(context.getResources().getColor(ColorRes.blue_status_bar_bg));
        builder.setLargeIcon(largeIcon);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        return builder;
    }

    /**
     * Plain chat notification that joins the group named by groupKey. It bundles under the summary
     * from buildChatSummaryBuilder when both use the same key.
     */
    public NotificationCompat.Builder buildChatBuilder(
        Context context,
        String title,
        CharSequence body,
        int smallIcon,
        String groupKey,
        PendingIntent pendingIntent

    ) {
        // Removes every "~~" pair from the text, e.g. "~~Hi~~ there" becomes "Hi there". toString
        // drops any spans, and a null body throws NullPointerException here.
        String plainBody = body.toString().replace("~~", "");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "package_name.CHAT_CHANNEL");

        builder.setContentTitle(title);
        builder.setContentText(plainBody);
        builder.setSmallIcon(smallIcon);
        builder.setColor(context.getResources().getColor(ColorRes.blue_status_bar_bg));
        builder.setGroup(groupKey);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        return builder;
    }

    /**
     * Summary header for a chat group. It has no title and shows the marker-stripped text. It must
     * get the same groupKey as the children for the system to collapse them under it.
     */
    public NotificationCompat.Builder buildChatSummaryBuilder(
        Context context,
        int smallIcon,
        CharSequence text,
        String groupKey,
        PendingIntent pendingIntent) {

        String plainText = text.toString().replace("~~", "");
        NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(getApplicationContext(), "package_name.CHAT_CHANNEL");

        summaryBuilder.setSmallIcon(smallIcon);
        summaryBuilder.setContentText(plainText);
        summaryBuilder.setColor(context.getResources().getColor(ColorRes.blue_status_bar_bg));
        summaryBuilder.setGroup(groupKey);
        summaryBuilder.setGroupSummary(true);

        // Re-posting this summary under the same id then updates it without a new sound or
        // vibration.
        summaryBuilder.setOnlyAlertOnce(true);//inform user once

        summaryBuilder.setContentIntent(pendingIntent);
        summaryBuilder.setAutoCancel(true);
        return summaryBuilder;
    }


    /**
     * Campaign notification on the campaign channel. Both branches set the same fields, and
     * showBigMsg only decides whether groupKey is applied, so false yields an ungrouped
     * notification. pendingDismiss fires when the user swipes it away.
     */
    public Notification buildCampaignNotification(Context context, String title, String body,
                                                 String groupKey, boolean showBigMsg, int smallIcon, PendingIntent pendingIntent,
                                                 PendingIntent pendingDismiss) {

        if (showBigMsg) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "package_name.CAMPAIGN_SERVICE_CHANNEL");

            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setSmallIcon(smallIcon);
            builder.setColor(context.getResources().getColor(ColorRes.blue_status_bar_bg));
            builder.setContentIntent(pendingIntent);
            // Priority governs alerting below API 26; on newer devices the channel's
            // IMPORTANCE_HIGH does.
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setDeleteIntent(pendingDismiss);
            builder.setGroup(groupKey);
            builder.setAutoCancel(true);
            return builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "package_name.CAMPAIGN_SERVICE_CHANNEL");

            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setSmallIcon(smallIcon);
            builder.setColor(context.getResources().getColor(ColorRes.blue_status_bar_bg));
            builder.setContentIntent(pendingIntent);
            builder.setDeleteIntent(pendingDismiss);
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setAutoCancel(true);
            return builder.build();
        }

    }


    /**
     * Campaign group summary. The body argument is used as the group key rather than shown as
     * text. Children therefore bundle under it only when their groupKey equals this body string.
     */
    public Notification buildCampaignSummary(Context context, String body,
                                             int smallIcon, PendingIntent pendingIntent) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "package_name.CAMPAIGN_SERVICE_CHANNEL");

        builder.setSmallIcon(smallIcon);
        builder.setColor(context.getResources().getColor(ColorRes.blue_status_bar_bg));
        builder.setContentIntent(pendingIntent);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setGroup(body);
        builder.setGroupSummary(true);
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);//inform user once
        return builder.build();

    }

    /**
     * Campaign notification with two actions, labelled from StringRes.later and StringRes.cont.
     * Tapping the body fires contPI, the same intent as the second action. BigTextStyle shows the
     * full text when expanded. As in buildCampaignNotification, showBigMsg only controls whether
     * groupKey is set, and the false branch differs only in the order of the same calls.
     */
    public Notification buildCampaignExpandableNotification(Context context, String title, CharSequence text,
                                                            String groupKey, int smallIcon, boolean showBigMsg, PendingIntent laterPI, PendingIntent contPI, PendingIntent pendingDismiss) {
        if (showBigMsg) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "package_name.CAMPAIGN_SERVICE_CHANNEL");

            builder.setContentTitle(title);
            builder.setContentText(text);
            builder.setSmallIcon(smallIcon);
            builder.setColor(context.getResources().getColor(ColorRes.blue_status_bar_bg));
            // An icon id of 0 adds a text-only action. Actions appear in the order they are added.
            builder.addAction(0,
                getResources().getString(StringRes.later),
                laterPI);
            builder.addAction(0,
                getResources().getString(StringRes.cont),
                contPI);
            builder.setDeleteIntent(pendingDismiss);
            builder.setContentIntent(contPI);

            builder.setPriority(Notification.PRIORITY_HIGH);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(text);
            builder.setStyle(bigTextStyle);
            builder.setGroup(groupKey);
            builder.setAutoCancel(true);
            return builder.build();
        } else {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "package_name.CAMPAIGN_SERVICE_CHANNEL");

            builder.setContentTitle(title);
            builder.setContentText(text);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(text);
            builder.setStyle(bigTextStyle);
            builder.setSmallIcon(smallIcon);
            builder.setColor(context.getResources().getColor(ColorRes.blue_status_bar_bg));
            builder.addAction(0,
                getResources().getString(StringRes.later),
                laterPI);
            builder.addAction(0,
                getResources().getString(StringRes.cont),
                contPI);
            builder.setDeleteIntent(pendingDismiss);
            builder.setContentIntent(contPI);
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setAutoCancel(true);
            return builder.build();
        }
    }

    /**
     * Campaign group summary whose group key is the title argument; the title itself is never
     * displayed. The big message serves both as the collapsed text and as the expanded
     * BigTextStyle text. Children join it by using the same title string as their groupKey.
     */
    public Notification buildCampaignBigTextNotification(Context context, String title, CharSequence bigMessage,
                                                         int smallIcon, PendingIntent cont) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "package_name.CAMPAIGN_SERVICE_CHANNEL");

        builder.setSmallIcon(smallIcon);
        builder.setContentText(bigMessage);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(bigMessage);
        builder.setStyle(bigTextStyle);
        builder.setColor(context.getResources().getColor(ColorRes.blue_status_bar_bg));
        builder.setContentIntent(cont);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setGroup(title);
        builder.setGroupSummary(true);
        builder.setOnlyAlertOnce(true);//inform user once

        builder.setAutoCancel(true);
        return builder.build();
    }

    /**
     * Quiet notification on the background channel. Minimum priority and alert-once keep it
     * unobtrusive below API 26, and the channel's IMPORTANCE_NONE does the same on newer devices.
     */
    public NotificationCompat.Builder buildBackgroundBuilder(
        Context context,
        String title,
        String body) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "package_name.BACKGROUND");

        // A foreground service's notification is rejected without a small icon.
        builder.setSmallIcon(Utilities.getNotificationIcon(context));
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        builder.setOnlyAlertOnce(true);
        return builder;
    }
}
