package app.feed;

import android.os.Handler;
import android.os.Looper;

import app.dashboard.viewmodel.NotificationViewModel;

import com.cybenex.dashboard.newmodels.notificationmodels.Notification;

import java.util.ArrayList;

/**
 * Rebuilds the notification list each time the view model publishes a page of results.
 */
public class NotificationListObserver implements androidx.lifecycle.Observer<ArrayList<Notification>> {

    public final NotificationsFragment fragment;

    public NotificationListObserver(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ArrayList<Notification> notifications) {
        try {
            // A pull-to-refresh or the first page replaces the list instead of appending to it.
            if (NotificationsFragment.getSwipeLayout(fragment) != null && (NotificationsFragment.getSwipeLayout(fragment).isRefreshing() || NotificationsFragment.getPageNumber(fragment) == 0)) {
                NotificationsFragment.refreshListAgain(fragment);
                NotificationsFragment.getNotifications(fragment).clear();
                NotificationsFragment.getAdapter(fragment).notifyDataSetChanged();
            }

            // The loading row is removed before new items are added so it never ends up in the
            // middle of the list.
            NotificationsFragment.getAdapter(fragment).removeLoadingItem();

            if (notifications != null && !notifications.isEmpty()) {
                NotificationsFragment.getNotifications(fragment).addAll(notifications);
                NotificationsFragment.refreshUi(fragment);
            }

            // The loading row goes back at the end only while the view model reports more pages.
            if (((NotificationViewModel) NotificationsFragment.getPresenterRef(fragment)).hasMoreNotifications()) {
                NotificationsFragment.getAdapter(fragment).addLoadingItem();
            }

            NotificationsFragment.getAdapter(fragment).notifyDataSetChanged();

            if (NotificationsFragment.getPageNumber(fragment) == 0) {
                NotificationsFragment.getLayoutManager(fragment).scrollToPosition(0);

                // Logs the last visible item a second later, once the list has been laid out after
                // the jump to the top.
                new Handler(Looper.getMainLooper()).postDelayed(new LastVisibleItemLogger(this), 1000);
            }

            if (NotificationsFragment.getSwipeLayout(fragment) != null)
                NotificationsFragment.getSwipeLayout(fragment).setRefreshing(false);

            // Menu and tutorial failures are caught on their own so they do not hide the list
            // update above.
            try {
                fragment.getActivity().invalidateOptionsMenu();
                fragment.onCreateOptionsMenu(NotificationsFragment.getToolbar(fragment).getMenu(), fragment.getActivity().getMenuInflater());
                if (NotificationsFragment.getPageNumber(fragment) == 0)
                    NotificationsFragment.showOverlayTutorialFor(fragment);
            } catch (Exception e) {
                NotificationsFragment.logProblem(fragment, e);
            }

        } catch (Exception e) {
            NotificationsFragment.logIssue(fragment, e);

        }
    }
}
