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
            // Pending deletions are dropped whatever caused the error.
            if (notificationsFragment.getPendingDeleteIds() != null) {
                notificationsFragment.getPendingDeleteIds().clear();
            }

            if (!NotificationsFragment.selectionEnabled && !notificationsFragment.isDeleteAll()) {
                if (notificationsFragment.getNotification() != null) {
                    // Outside selection and delete-all mode, the saved notification is put back at
                    // its old position.
                    notificationsFragment.getNotifications().set(notificationsFragment.getPosition(), notificationsFragment.getNotification());
                    notificationsFragment.getAdapter().notifyDataSetChanged();
                }
            }

            // Pull-to-refresh is enabled again only once data has loaded.
            if (notificationsFragment.isLoaded() && notificationsFragment.getSwipeLayout() != null) {
                notificationsFragment.getSwipeLayout().setEnabled(true);
                notificationsFragment.getSwipeLayout().setActivated(true);
            }

            notificationsFragment.handleError(throwable);
        } catch (Exception e) {
            notificationsFragment.logThrowable(e);
        }
    }
}
