/*
 * Routes the details fetched for a clicked notification. It first refreshes the notification list.
 * It then opens the single campaign action or the single campaign item directly, or else opens an
 * action list screen built from the clicked notification and the full details. Null details are
 * ignored, and any exception is logged through the fragment.
 */
package app.feed;

import android.view.View;

import app.actionlist.ActionListFragment;
import app.dashboard.viewmodel.NotificationViewModel;

import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignAction;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignItem;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDetails;

import java.util.ArrayList;

public class NotificationDetailsObserver implements androidx.lifecycle.Observer<NotificationDetails> {

    public final NotificationsFragment fragment;

    public NotificationDetailsObserver(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(NotificationDetails notificationDetails) {
        if (notificationDetails != null) {
            try {

                fragment.onRefresh();

                // With neither actions nor items there is nothing to open, but the refresh has
                // already started.
                if (notificationDetails.getActions() == null && notificationDetails.getItems() == null)
                    return;

                // Opening directly needs exactly one entry on one side and null on the other. For
                // example, one action with no items opens that action, while one action plus one
                // item falls through to the action list.
                if (notificationDetails.getActions() != null && notificationDetails.getActions().size() == 1 && notificationDetails.getItems() == null)
                    fragment.openCampaignAction((NotificationCampaignAction) notificationDetails.getActions().get(0));
                else if (notificationDetails.getItems() != null && notificationDetails.getItems().size() == 1 && notificationDetails.getActions() == null)
                    fragment.openCampaignItem((NotificationCampaignItem) notificationDetails.getItems().get(0));
                else {
                    if (fragment.notifications != null && fragment.notifications.size() >= fragment.clickedPosition) {
                        ArrayList<kotlin.Pair<View, String>> sharedElements = new ArrayList<>();
                        // The action list gets the clicked notification's message and id, the view
                        // model's argument and the details.
                        fragment.listener.addSharedElements(ActionListFragment.newInstance(
                                fragment.notifications.get(fragment.clickedPosition).getMessage(),
                                fragment.notifications.get(fragment.clickedPosition).getId(),
                                ((NotificationViewModel) fragment.viewModel).getActionListArgument(),
                                notificationDetails
                        ), sharedElements);
                    }
                }

            } catch (Exception e) {
                fragment.Log(e);
            }
        }
    }
}
