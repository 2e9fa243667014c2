/*
 * Shows dialog 104 on the ProfileView only when its host context is a BaseActivity, then dismisses
 * the current dialog either way.
 */
package app.feed.listener;

import android.content.DialogInterface;

import app.base.ui.BaseActivity;

import com.cybenex.dashboard.customviews.ProfileView;

public class ProfileOptionDialogListener implements DialogInterface.OnClickListener {
    public final ProfileView profileView;

    public ProfileOptionDialogListener(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ProfileView.getHostContext(profileView) instanceof BaseActivity) {
            profileView.showDialog(104);
        }
        dialog.dismiss();
    }
}
