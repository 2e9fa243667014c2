/*
 * Callback contract for a notification campaign action, covering click, dismiss and icon
 * colouring, each receiving that action.
 */
package app.notification.listener;

import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignAction;

public interface NotificationActionListener
{
    void onActionClick(NotificationCampaignAction notificationCampaignAction);
    void onActionDismiss(NotificationCampaignAction notificationCampaignAction);
    void setIconColor(NotificationCampaignAction notificationCampaignAction);
}
