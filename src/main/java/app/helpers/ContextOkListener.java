/*
 * Dialog button handler that calls onCancel on the stored context when it implements
 * AppUtils.DialogCallback; unlike the other listeners here, it never calls dialog.cancel() itself.
 */
package app.helpers;

import android.content.Context;
import android.content.DialogInterface;

public final class ContextOkListener implements DialogInterface.OnClickListener {
    public final Context context;

    public ContextOkListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (context instanceof AppUtils.DialogCallback) {
            ((AppUtils.DialogCallback)context).onCancel();
        }
    }
}
