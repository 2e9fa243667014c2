/*
 * Undoes notification screen changes after a failed request, then passes the error to the
 * fragment's handleError. Pending delete ids are dropped, a single-item change is reverted, and
 * swipe refresh is turned back on once the list has loaded.
 */
package app.feed;

import androidx.lifecycle.Observer;

public class ListErrorObserver implements Observer<Throwable> {

    public final NotificationsFragment notificationsFragment;

    public ListErrorObserver(NotificationsFragment fragment) {
        this.notificationsFragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            if (notificationsFragment.pendingDeleteIds != null) {
                notificationsFragment.pendingDeleteIds.clear();
            }

            // The saved notification is put back at its saved position only outside selection mode
            // and delete-all, and only when one was saved.
            if (!NotificationsFragment.selectionEnabled && !notificationsFragment.deleteAll) {
                if (notificationsFragment.notification != null) {
                    notificationsFragment.notifications.set(notificationsFragment.pos, notificationsFragment.notification);
                    notificationsFragment.adapter.notifyDataSetChanged();
                }
            }

            if (notificationsFragment.isLoaded() && notificationsFragment.swipeLayout != null) {
                notificationsFragment.swipeLayout.setEnabled(true);
                notificationsFragment.swipeLayout.setActivated(true);
            }

            notificationsFragment.handleError(throwable);
        } catch (Exception e) {
            notificationsFragment.Log(e);
        }
    }
}
