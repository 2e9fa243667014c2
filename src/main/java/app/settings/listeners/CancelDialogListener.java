/*
 * Dialog button handler for the profile editor. It finishes the activity through
 * finishFromActivity with false, then dismisses the dialog that was clicked.
 */
package app.settings.listeners;

import android.content.DialogInterface;

import com.cybenex.settings.activities.EditProfileActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public final EditProfileActivity activity;

    public CancelDialogListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        EditProfileActivity.finishFromActivity(activity,false);
        dialogInterface.dismiss();
    }
}
