/*
 * Click handler that NotificationAdapter creates for each bound notification row, holding the
 * adapter, the row's holder, its notification and the position captured at bind time. The position
 * indexes the adapter's shared list, so a fresh listener must come from rebinding whenever rows
 * shift.
 */
package app.dashboard.list;

import android.view.View;

import com.cybenex.dashboard.newmodels.notificationmodels.Notification;
import com.cybenex.util.CustomSwipeLayout;

/**
 * Handles a tap on a notification row outside selection mode: closes the swipe menus,
 * marks actionable notifications as interacted and reports the changed item.
 */
public class NotificationClickListener implements CustomSwipeLayout.OnClickItemListener {

    public final Notification notification;
    public final NotificationAdapter adapter;
    public final NotificationAdapter.NotificationViewHolder holder;
    public final int position;

    public NotificationClickListener(NotificationAdapter adapter, NotificationAdapter.NotificationViewHolder holder,
                                     Notification notification, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.notification = notification;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // In selection mode a tap does nothing here.
        if (!NotificationAdapter.isSelectionMode(adapter)) {
            adapter.mItemManger.closeAllItems();
            holder.swipeLayout.close();
            holder.swipeLayout.setClickToOpen(false);
            // The captured notification decides the outcome, but the flag is set on the list entry
            // at the position, which is the same object as long as the list is unchanged.
            if (notification.isActionExists()) {
                adapter.notifications.get(position).setUserInteracted(true);
            }
            // Rebinding switches the title to the interacted colour; the ItemChangeListener is
            // called without a null check, so the adapter must have been given one.
            adapter.notifyItemChanged(position);
            NotificationAdapter.getListener(adapter).onItemChanged(position, adapter.notifications.get(position));
        }
    }
}
