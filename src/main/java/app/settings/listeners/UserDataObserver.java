/*
 * Applies a loaded user to the profile editor. It stores the user and replaces the
 * original-attributes list with clones of the user's attributes. It fills a missing first name
 * from the saved user, then redraws the header and options menu.
 */
package app.settings.listeners;

import android.text.TextUtils;

import app.util.AppSettings;

import com.cybenex.base.model.UserData;
import com.cybenex.settings.activities.EditProfileActivity;
import com.cybenex.users.newmodels.UserProfileAttribute;

public class UserDataObserver implements androidx.lifecycle.Observer<UserData> {

    public final EditProfileActivity activity;

    public UserDataObserver(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(UserData u) {
        // A null user is ignored, leaving the previous user and attributes in place.
        if (u != null) {
            try {
                EditProfileActivity.setUser(activity,u);
                // The originals are replaced only when the user has attributes. A user with none
                // leaves the earlier snapshot untouched.
                if(u.getAttributes() != null && !u.getAttributes().isEmpty()){
                    EditProfileActivity.getOriginalAttributes(activity).clear();
                    for(UserProfileAttribute a : u.getAttributes()){
                        try {
                            // Clones are stored rather than the user's own objects. An attribute
                            // that throws CloneNotSupportedException is logged and left out, and
                            // the loop continues.
                            EditProfileActivity.getOriginalAttributes(activity).add((UserProfileAttribute) a.clone());
                        } catch (CloneNotSupportedException e) {
                            EditProfileActivity.logErrorStatic(activity,e);
                        }
                    }
                    // This name fallback sits inside the attributes branch, so it runs only for
                    // users with attributes. It copies both first and last name from the saved
                    // user.
                    if(TextUtils.isEmpty(EditProfileActivity.getUser(activity).getFirstName())) {
                        UserData user = AppSettings.loadUserData(activity);
                        if (user != null) {
                            EditProfileActivity.getUser(activity).setFirstName(user.getFirstName());
                            EditProfileActivity.getUser(activity).setLastName(user.getLastName());
                        }
                    }
                }
                EditProfileActivity.bindProfileHeaderStatic(activity);
                activity.invalidateOptionsMenu();
            } catch (Exception e) {
                // Failures anywhere above are logged, and the header may then not be redrawn.
                EditProfileActivity.logThrowable(activity,e);

            }

        }
    }
}
