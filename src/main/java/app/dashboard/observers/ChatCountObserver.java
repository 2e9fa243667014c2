/*
 * Applies a new notification and chat count to the dashboard badges and saves the counts as JSON
 * so they persist. Notifications go to tab four and chat messages to tab two. Null emissions are
 * ignored.
 */
package app.dashboard.observers;

import com.google.gson.Gson;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.newmodels.NotificationChatCount;

import app.util.AppSettings;

public class ChatCountObserver implements androidx.lifecycle.Observer<NotificationChatCount> {

    private final DashboardActivity activity;

    public ChatCountObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(NotificationChatCount notificationChatCount) {
        if (notificationChatCount != null) {

            DashboardActivity.setTabFourBadgeCount(activity, notificationChatCount.getNotificationCount());
            DashboardActivity.setTabTwoBadgeCount(activity, notificationChatCount.getChatMessageCount());

            String data = new Gson().toJson(notificationChatCount);
            AppSettings.saveString(activity, "app_notification_count_key", data);

            // The badges are redrawn only after both counts are set, reading them back from the
            // activity.
            DashboardActivity.updateBadgesFor(activity, DashboardActivity.getTabFourBadgeCount(activity), DashboardActivity.getTabTwoBadgeCount(activity));
        }
    }
}
