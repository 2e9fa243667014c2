/*
 * Chooses how to present a campaign's notification details in the content activity. A single
 * action or a single item is handled directly. Any other mix opens an action list fragment built
 * from the activity's message text, tracking id and whether more actions exist. Null details, or
 * details with neither actions nor items, are ignored, and exceptions are logged.
 */
package app.dashboard.observers;

import app.actionlist.ActionListFragment;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDetails;

public class NotificationDetailsObserver implements androidx.lifecycle.Observer<NotificationDetails> {

    private final AppContentActivity activity;

    public NotificationDetailsObserver(AppContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(NotificationDetails notificationDetails) {
        if (notificationDetails != null) {
            try {
                if (notificationDetails.getActions() == null && notificationDetails.getItems() == null) {
                    return;
                }

                // The direct paths need the other list to be null, not just empty. One action with
                // an empty item list, or an empty action list with null items, both fall through
                // to the list fragment.
                if (notificationDetails.getActions() != null && notificationDetails.getActions().size() == 1 && notificationDetails.getItems() == null) {
                    AppContentActivity.handleCampaignAction(activity, notificationDetails.getActions().get(0));
                } else if (notificationDetails.getItems() != null && notificationDetails.getItems().size() == 1 && notificationDetails.getActions() == null) {
                    AppContentActivity.handleCampaignItem(activity, notificationDetails.getItems().get(0));
                } else {
                    AppContentActivity.setCurrentFragment(activity,
                            ActionListFragment.newInstance(
                                    AppContentActivity.getMessageText(activity),
                                    AppContentActivity.getCampaignTrackId(activity),
                                    AppContentActivity.getCampaignViewModel(activity).hasMoreActions(),
                                    notificationDetails));
                    AppContentActivity.showFragment(activity, null);
                }
            } catch (Exception e) {
                AppContentActivity.logNotificationDetailsError(activity, e);
            }
        }
    }
}
