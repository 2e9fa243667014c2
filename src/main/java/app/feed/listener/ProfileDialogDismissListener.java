/*
 * Dismisses the dialog on any button, exactly as ProfileDialogCloseListener does, and also keeps a
 * ProfileView it never reads.
 */
package app.feed.listener;

import android.content.DialogInterface;

import com.cybenex.dashboard.customviews.ProfileView;

public class ProfileDialogDismissListener implements DialogInterface.OnClickListener {
    public final ProfileView profileView;

    public ProfileDialogDismissListener(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
