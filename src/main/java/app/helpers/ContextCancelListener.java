/*
 * Dialog button handler that always cancels the dialog, then calls onConfirm only when the stored
 * context itself implements AppUtils.DialogCallback; with any other context the click simply
 * closes the dialog.
 */
package app.helpers;

import android.content.Context;
import android.content.DialogInterface;

public final class ContextCancelListener implements DialogInterface.OnClickListener {
    public final Context context;

    public ContextCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        if (context instanceof AppUtils.DialogCallback) {
            ((AppUtils.DialogCallback)context).onConfirm();
        }
    }
}
