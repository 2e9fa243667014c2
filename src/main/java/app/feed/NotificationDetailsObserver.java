package app.feed;

import android.view.View;

import app.actionlist.ActionListFragment;
import app.dashboard.viewmodel.NotificationViewModel;

import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignAction;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignItem;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDetails;

import java.util.ArrayList;

/**
 * Opens what a tapped notification points to once its details arrive.
 */
public class NotificationDetailsObserver implements androidx.lifecycle.Observer<NotificationDetails> {

    public final NotificationsFragment fragment;

    public NotificationDetailsObserver(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(NotificationDetails notificationDetails) {
        if (notificationDetails != null) {
            try {

                // The list refreshes before navigating, including when there is nothing to open.
                NotificationsFragment.triggerRefresh(fragment);

                if (notificationDetails.getActions() == null && notificationDetails.getItems() == null)
                    return;

                // A single action alone or a single item alone opens directly; any other mix opens
                // the action list.
                if (notificationDetails.getActions() != null && notificationDetails.getActions().size() == 1 && notificationDetails.getItems() == null)
                    NotificationsFragment.openAction(fragment, (NotificationCampaignAction) notificationDetails.getActions().get(0));
                else if (notificationDetails.getItems() != null && notificationDetails.getItems().size() == 1 && notificationDetails.getActions() == null)
                    NotificationsFragment.openItem(fragment, (NotificationCampaignItem) notificationDetails.getItems().get(0));
                else {
                    // A position equal to the list size passes this check but get throws; the
                    // catch logs it.
                    if (NotificationsFragment.getNotifications(fragment) != null && NotificationsFragment.getNotifications(fragment).size() >= NotificationsFragment.getClickedPosition(fragment)) {
                        ArrayList<kotlin.Pair<View, String>> sharedElements = new ArrayList<>();
                        fragment.listener.a(ActionListFragment.newInstance(
                                NotificationsFragment.getNotifications(fragment).get(NotificationsFragment.getClickedPosition(fragment)).getMessage(),
                                NotificationsFragment.getNotifications(fragment).get(NotificationsFragment.getClickedPosition(fragment)).getId(),
                                ((NotificationViewModel) NotificationsFragment.getPresenter(fragment)).getActionListArgument(),
                                notificationDetails
                        ), sharedElements);
                    }
                }

            } catch (Exception e) {
                NotificationsFragment.logTrouble(fragment, e);
            }
        }
    }
}
