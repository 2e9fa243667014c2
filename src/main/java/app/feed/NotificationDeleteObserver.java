/*
 * Handles the result of deleting selected notifications. Pending ids are cleared for any result. A
 * non-null result removes the selected rows, clears the selection, ends action mode, re-enables
 * the swipe layout, redraws the list, menu and empty state, and shows a toast.
 */
package app.feed;

import android.widget.Toast;

import app.resources2.StringResources;

import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDeleteResult;

public class NotificationDeleteObserver implements androidx.lifecycle.Observer<NotificationDeleteResult> {

    public final NotificationsFragment fragment;

    public NotificationDeleteObserver(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(NotificationDeleteResult integerApiResponse) {

        // Cleared before the null check, so even a null result empties the pending ids.
        if (fragment.pendingDeleteIds != null) {
            fragment.pendingDeleteIds.clear();
        }

        if (integerApiResponse != null) {
            fragment.removeSelected();
            fragment.selectedNotifications.clear();
            if (fragment.actionMode != null)
                fragment.actionMode.finish();

            if (fragment.swipeLayout != null) {
                fragment.swipeLayout.setEnabled(true);
                fragment.swipeLayout.setActivated(true);
            }

            // Called after removeSelected so the adapter redraws against the shortened list.
            fragment.adapter.notifyDataSetChanged();

            if (fragment.getActivity() != null) fragment.getActivity().invalidateOptionsMenu();
            fragment.showEmptyState();
            fragment.refreshSelectionView(NotificationsFragment.selectionEnabled);

            Toast.makeText(fragment.getActivity(), fragment.getString(StringResources.deleted_successfully), Toast.LENGTH_SHORT).show();
        }
    }
}
