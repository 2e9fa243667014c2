/*
 * Dialog button handler that only dismisses the clicked dialog, leaving the EditProfileActivity it
 * holds open.
 */
package app.settings.listeners;

import android.content.DialogInterface;

import com.cybenex.settings.activities.EditProfileActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final EditProfileActivity activity;

    public DismissDialogListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
    }
}
