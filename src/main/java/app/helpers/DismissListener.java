/*
 * Dialog button handler that cancels the dialog and then calls the callback's onConfirm; the
 * callback must be non-null.
 */
package app.helpers;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener{
    public final AppUtils.DialogCallback callback;

    public DismissListener(AppUtils.DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        callback.onConfirm();
    }
}
