/*
 * Positive button of the delete confirmation dialog; confirming hands off to the fragment, which
 * sends the delete request for the pending notifications.
 */
package app.feed;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final NotificationsFragment fragment;

    public DeleteConfirmListener(NotificationsFragment NotificationsFragment) {
        this.fragment = NotificationsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.sendDeleteRequest();
    }
}
