/*
 * Dialog button handler that abandons a pending notification deletion by emptying the collected
 * IDs and cancelling the dialog.
 */
package app.feed;

import android.content.DialogInterface;

public class ClearSelectionClickListener implements DialogInterface.OnClickListener {
    public final NotificationsFragment fragment;

    public ClearSelectionClickListener(NotificationsFragment NotificationsFragment) {
        this.fragment = NotificationsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clearing the list keeps these IDs from being carried into a later delete request.
        if (this.fragment.pendingDeleteIds != null)
            this.fragment.pendingDeleteIds.clear();
        dialog.cancel();
    }
}
