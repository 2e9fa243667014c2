/*
 * Applies one page of notifications to the list. A swipe refresh or page 0 starts from an empty
 * list, and the new page is then appended. A loading footer is added while the view model reports
 * more pages. On page 0 the list also scrolls to the top, LastVisibleItemLogger is scheduled one
 * second later, and the overlay tutorial is shown.
 */
package app.feed;

import android.os.Handler;
import android.os.Looper;

import app.dashboard.viewmodel.NotificationViewModel;

import com.cybenex.dashboard.newmodels.notificationmodels.Notification;

import java.util.ArrayList;

public class NotificationListObserver implements androidx.lifecycle.Observer<ArrayList<Notification>> {

    public final NotificationsFragment fragment;

    public NotificationListObserver(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ArrayList<Notification> notifications) {
        try {
            // The reset happens only when a swipe layout exists; lastSentCount is zeroed together
            // with the list.
            if (fragment.swipeLayout != null && (fragment.swipeLayout.isRefreshing() || fragment.page == 0)) {
                fragment.lastSentCount = 0;
                fragment.notifications.clear();
                fragment.adapter.notifyDataSetChanged();
            }

            // The footer is removed before appending so it stays after the new rows.
            fragment.adapter.removeLoadingFooter();

            if (notifications != null && !notifications.isEmpty()) {
                fragment.notifications.addAll(notifications);
                fragment.refreshSelectionView(NotificationsFragment.selectionEnabled);
            }

            if (((NotificationViewModel) fragment.viewModel).hasMoreNotifications()) {
                fragment.adapter.addLoadingFooter();
            }

            fragment.adapter.notifyDataSetChanged();

            if (fragment.page == 0) {
                fragment.layoutManager.scrollToPosition(0);

                new Handler(Looper.getMainLooper()).postDelayed(new LastVisibleItemLogger(this), 1000);
            }

            if (fragment.swipeLayout != null)
                fragment.swipeLayout.setRefreshing(false);

            // Menu work has its own try, so a failure there is logged without undoing the list
            // update and refresh reset above.
            try {
                fragment.getActivity().invalidateOptionsMenu();
                fragment.onCreateOptionsMenu(fragment.toolbar.getMenu(), fragment.getActivity().getMenuInflater());
                if (fragment.page == 0)
                    fragment.showOverlayTutorial();
            } catch (Exception e) {
                fragment.Log(e);
            }

        } catch (Exception e) {
            fragment.Log(e);

        }
    }
}
