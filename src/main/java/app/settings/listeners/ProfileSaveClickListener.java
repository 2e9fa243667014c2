/*
 * Save button handler for the initial profile editor. After validation it takes one of three
 * paths: upload a pending image, finish without saving when there are no attributes, or send an
 * edit request through ProfileViewModel.
 */
package app.settings.listeners;

import android.view.View;

import app.profile.viewmodel.ProfileViewModel;

import com.cybenex.settings.activities.EditProfileInitialActivity;

public class ProfileSaveClickListener implements View.OnClickListener {

    public final EditProfileInitialActivity activity;

    public ProfileSaveClickListener(EditProfileInitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditProfileInitialActivity.validateAttributes(activity);
        // validateAttributes runs before the check. An invalid form stops here and nothing is
        // saved.
        if (!EditProfileInitialActivity.isFormValid(activity)) return;
        // A pending image takes priority: the upload dialog is shown even if attributes exist, and
        // no attribute update is sent on this click.
        if (EditProfileInitialActivity.getPendingImagePath(activity) != null &&
                !EditProfileInitialActivity.getPendingImagePath(activity).isEmpty()) {
            try {
                EditProfileInitialActivity.showUploadDialog(activity);
            } catch (Exception ex) {
                EditProfileInitialActivity.reportException(activity,ex);
            }
        } else if (EditProfileInitialActivity.getAttributes(activity) == null ||
                EditProfileInitialActivity.getAttributes(activity).isEmpty()) {
            // Null or empty attributes finish with false without calling the view model.
            EditProfileInitialActivity.finishEditing(activity,false);
        } else {
            ((ProfileViewModel) EditProfileInitialActivity.getViewModel(activity)).updateProfile(EditProfileInitialActivity.buildEditProfileRequest(activity));
        }
    }
}
