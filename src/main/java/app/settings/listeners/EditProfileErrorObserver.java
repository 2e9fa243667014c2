/*
 * Observes profile editor errors. When the activity was opened from the profile, it finishes with
 * false and ignores the throwable; otherwise the throwable goes to handleError.
 */
package app.settings.listeners;

import com.cybenex.settings.activities.EditProfileActivity;

public class EditProfileErrorObserver implements androidx.lifecycle.Observer<Throwable> {
    public final EditProfileActivity activity;

    public EditProfileErrorObserver(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable throwable) {
        if(EditProfileActivity.isFromProfile(activity)) {
            EditProfileActivity.finishFromActivity(activity,false);
        }else{
            activity.handleError(throwable);
        }
    }
}
