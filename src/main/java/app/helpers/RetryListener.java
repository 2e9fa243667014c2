/*
 * Dialog button handler that cancels the dialog and then calls the callback's onCancel; the
 * callback must be non-null.
 */
package app.helpers;

import android.content.DialogInterface;

public final class RetryListener implements DialogInterface.OnClickListener {
    public final AppUtils.DialogCallback callback;

    public RetryListener(AppUtils.DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        callback.onCancel();
    }
}
