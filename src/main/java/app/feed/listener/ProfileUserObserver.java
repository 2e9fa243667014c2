/*
 * Takes each non-null UserData and stores it on the ProfileView, then persists it through
 * AppSettings. It then refreshes the default flag of the cached languages against
 * AppSettings.locale.
 */
package app.feed.listener;

import androidx.lifecycle.Observer;

import app.util.AppSettings;

import com.cybenex.base.model.UserData;
import com.cybenex.dashboard.customviews.ProfileView;
import com.cybenex.settings.models.Language;
import com.cybenex.util.Utilities;

public class ProfileUserObserver implements Observer<UserData> {
    public final ProfileView profileView;

    public ProfileUserObserver(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onChanged(UserData userData) {
        if (userData != null) {
            try {
                ProfileView.setUserData(profileView, userData);
                // Saves the whole object, replacing the stored copy that ProfileLocaleObserver
                // loads and edits.
                AppSettings.saveUserData(ProfileView.getHostContext(profileView), userData);

                if (ProfileView.getLanguages(profileView) != null && !ProfileView.getLanguages(profileView).isEmpty()) {
                    for (Language language : ProfileView.getLanguages(profileView)) {
                        // Compares with the app's current locale rather than the user's language
                        // code, ignoring case.
                        language.setDefault(language.getCode().equalsIgnoreCase(AppSettings.locale));
                    }
                }
            } catch (Exception e) {
                // A failure after setUserData leaves the view updated even if saving or flag
                // updates did not finish.
                Utilities.Log(e);
            }
        }
    }
}
