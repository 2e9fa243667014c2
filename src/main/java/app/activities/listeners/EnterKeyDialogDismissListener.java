/*
 * Dialog button handler for the key entry screen. It dismisses the dialog whichever button was
 * pressed, ignoring the which argument.
 */
package app.activities.listeners;

import android.content.DialogInterface;

import com.cybenex.app.activities.EnterKeyScreenActivity;

public class EnterKeyDialogDismissListener implements DialogInterface.OnClickListener {

    private final EnterKeyScreenActivity activity;

    public EnterKeyDialogDismissListener(EnterKeyScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
