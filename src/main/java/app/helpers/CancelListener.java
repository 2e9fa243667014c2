/*
 * Dialog button handler that cancels the dialog and then calls the callback's onConfirm; the
 * callback is used without a null check, so it must be set.
 */
package app.helpers;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {
    public final AppUtils.DialogCallback callback;

    public CancelListener(AppUtils.DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        callback.onConfirm();
    }
}
