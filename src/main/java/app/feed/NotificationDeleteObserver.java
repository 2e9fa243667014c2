package app.feed;

import android.widget.Toast;

import app.resources2.StringResources;

import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDeleteResult;

/**
 * Handles the result of deleting notifications; a null result counts as failure and changes only
 * the pending ids.
 */
public class NotificationDeleteObserver implements androidx.lifecycle.Observer<NotificationDeleteResult> {

    public final NotificationsFragment fragment;

    public NotificationDeleteObserver(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(NotificationDeleteResult integerApiResponse) {

        // Pending ids are cleared on success and on failure alike.
        if (NotificationsFragment.getPendingDeleteIds(fragment) != null) {
            NotificationsFragment.getPendingDeleteIds(fragment).clear();
        }

        if (integerApiResponse != null) {
            // Selected rows are removed before the adapter refresh so the list redraws without
            // them.
            NotificationsFragment.removeSelectedFor(fragment);
            NotificationsFragment.reloadStateForX(fragment);
            // Finishing the action mode exits multi-select.
            if (NotificationsFragment.getActionMode(fragment) != null)
                NotificationsFragment.getActionMode(fragment).finish();

            if (NotificationsFragment.getSwipeLayout(fragment) != null) {
                NotificationsFragment.getSwipeLayout(fragment).setEnabled(true);
                NotificationsFragment.getSwipeLayout(fragment).setActivated(true);
            }

            NotificationsFragment.getAdapter(fragment).notifyDataSetChanged();

            // getActivity may be null if the fragment has detached; the toast below does not check
            // for it.
            if (fragment.getActivity() != null) fragment.getActivity().invalidateOptionsMenu();
            NotificationsFragment.showEmptyStateFor(fragment);
            NotificationsFragment.updateSelectionState(fragment);

            Toast.makeText(fragment.getActivity(), fragment.getString(StringResources.deleted_successfully), Toast.LENGTH_SHORT).show();
        }
    }
}
