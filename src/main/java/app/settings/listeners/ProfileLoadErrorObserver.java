/*
 * Handles a failed profile load in the editor. If no user is loaded yet, it falls back to the user
 * saved in AppSettings, then redraws the header and menu. If a user is already present, the error
 * goes to handleError.
 */
package app.settings.listeners;

import app.util.AppSettings;

import com.cybenex.base.model.UserData;
import com.cybenex.settings.activities.EditProfileActivity;

public class ProfileLoadErrorObserver implements androidx.lifecycle.Observer<Throwable> {

    public final EditProfileActivity activity;

    public ProfileLoadErrorObserver(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable e) {
        try {
            if (EditProfileActivity.getUser(activity) == null) {
                UserData u = AppSettings.loadUserData(activity);
                if (u != null) {
                    // Only id, first and last name, title and image URL are copied into a new
                    // UserData; its other fields keep their defaults.
                    EditProfileActivity.setUser(activity,new UserData());
                    EditProfileActivity.getUser(activity).setId(u.getId());

                    EditProfileActivity.getUser(activity).setFirstName(u.getFirstName());

                    EditProfileActivity.getUser(activity).setLastName(u.getLastName());

                    EditProfileActivity.getUser(activity).setTitle(u.getTitle());

                    EditProfileActivity.getUser(activity).setImageUrl(u.getImageUrl());
                }
                // This runs even when no saved user exists, in which case the header is bound
                // while the user is still null.
                EditProfileActivity.bindProfileHeaderStatic(activity);
                activity.invalidateOptionsMenu();
            } else {
                activity.handleError(e);
            }
        } catch (Exception ex) {
            // Any exception here is printed and swallowed, so the observer never rethrows.
            ex.printStackTrace();
        }
    }
}
