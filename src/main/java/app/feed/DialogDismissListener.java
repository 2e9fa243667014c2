package app.feed;

import android.content.DialogInterface;

/**
 * "Cancel" of the enable-notifications question: the question closes.
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final NotificationsFragment fragment;

    public DialogDismissListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
