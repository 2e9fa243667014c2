/*
 * On a true value, reloads the theme style map from the profile's theme context and refreshes the
 * profile, ignoring false and null.
 */
package app.feed.listener;

import androidx.lifecycle.Observer;

import app.theme.ThemeUtils;

import com.cybenex.dashboard.customviews.ProfileView;

public class ProfileBooleanObserver implements Observer<Boolean> {
    public final ProfileView profileView;

    public ProfileBooleanObserver(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        try {

            if (aBoolean != null && aBoolean) {
                // The style map is loaded before the refresh so the redrawn profile picks it up.
                ThemeUtils.loadStyleMap(ProfileView.getThemeContext(profileView));
                profileView.refreshProfile();
            }
        } catch (Exception e) {
            // Failures are printed, not logged through Utilities, and the profile is left as it
            // was.
            e.printStackTrace();
        }

    }
}
