/*
 * When user data with at least one attribute arrives, expands and shows the app bar and profile
 * image, then passes the data to the fragment to fill the profile.
 */
package app.feed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cybenex.base.model.UserData;

public class UserDataObserver implements Observer<UserData> {

    public final ProfileFragment profileFragment;

    public UserDataObserver(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onChanged(UserData userData) {
        try {
            // Null data, null attributes or an empty attribute collection leave the screen
            // untouched; errors while applying the data are logged, not rethrown.
            if (userData != null && userData.getAttributes() != null && !userData.getAttributes().isEmpty()) {
                ProfileFragment.getAppBarLayout(profileFragment).setExpanded(true);
                ProfileFragment.getAppBarLayout(profileFragment).setEnabled(true);
                ProfileFragment.getAppBarLayout(profileFragment).setVisibility(View.VISIBLE);
                ProfileFragment.getProfileImage(profileFragment).setVisibility(View.VISIBLE);
                ProfileFragment.applyUserData(profileFragment, userData);
            }
        } catch (Exception e) {
            ProfileFragment.logErrorTertiary(profileFragment, e);
        }
    }
}
