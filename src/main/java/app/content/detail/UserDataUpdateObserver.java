/*
 * Merges freshly loaded profile data into the recognized user whose id matches. For that user it
 * clears the load-error flag and copies attributes and permissions.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

import com.cybenex.base.model.UserData;

public class UserDataUpdateObserver implements Observer<UserData> {

    public final RecognizedUsersFragment fragment;

    public UserDataUpdateObserver(RecognizedUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final UserData userData) {
        try {
            // Data with null or empty attributes is dropped entirely, so an earlier error flag on
            // that user stays set.
            if (userData != null && userData.getAttributes() != null && !userData.getAttributes().isEmpty()) {
                for (int i = 0; i < RecognizedUsersFragment.getUsers(fragment).size(); i++) {

                    // Ids are compared with equals, so a user with a null id throws and the update
                    // is logged as a user-data error.
                    if (RecognizedUsersFragment.getUsers(fragment).get(i).getId().equals(userData.getId())) {
                        RecognizedUsersFragment.getUsers(fragment).get(i).setErrorLoadingAttributes(false);
                        RecognizedUsersFragment.getUsers(fragment).get(i).setAttributes(userData.getAttributes());
                        RecognizedUsersFragment.getUsers(fragment).get(i).setPermissions(userData.getPermissions());
                    }
                    // Runs for every index, not only the match, so each row is redrawn on every
                    // update.
                    RecognizedUsersFragment.getUsersAdapter(fragment).notifyItemChanged(i);
                }
            }
        } catch (Exception e) {
            RecognizedUsersFragment.logUserDataError(fragment, e);
        }
    }
}
