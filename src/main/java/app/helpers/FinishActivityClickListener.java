/*
 * Holds one Activity so that a dialog button can close the dialog and then finish that Activity.
 */
package app.helpers;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * DialogInterface.OnClickListener that dismisses the dialog and finishes the host activity.
 */
public final class FinishActivityClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public FinishActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before its owning activity finishes.
        dialog.dismiss();
        this.activity.finish();
    }
}
