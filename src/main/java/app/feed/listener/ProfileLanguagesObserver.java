/*
 * Shows the notification language section only when more than one language arrives. In that case
 * it replaces ProfileView's cached list with the new languages, each marked default if its code
 * matches AppSettings.locale.
 */
package app.feed.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import app.resources2.StringResources;
import app.util.AppSettings;

import com.cybenex.dashboard.customviews.ProfileView;
import com.cybenex.settings.models.Language;
import com.cybenex.util.Utilities;

import java.util.List;

public class ProfileLanguagesObserver implements Observer<List<Language>> {
    public final ProfileView profileView;

    public ProfileLanguagesObserver(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onChanged(List<Language> languages) {
        if (languages != null) {
            try {
                // size > 1 already excludes an empty list, so one language or none hides the
                // container.
                if (!languages.isEmpty() && languages.size() > 1) {
                    ProfileView.getNotificationContainer(profileView).setVisibility(View.VISIBLE);
                    ProfileView.getNotificationToolbar(profileView).setTitle(profileView.getResources().getString(StringResources.configure_notification));
                    // Clearing and refilling the same list object keeps any holder of that
                    // reference in step with the new entries.
                    ProfileView.getLanguages(profileView).clear();
                    for (Language language : languages) {
                        // Flags are set before the add so the cached entries arrive already
                        // marked; matching ignores case.
                        language.setDefault(language.getCode().equalsIgnoreCase(AppSettings.locale));
                    }
                    ProfileView.getLanguages(profileView).addAll(languages);
                } else {
                    // The title is set in both branches, even when the container is hidden.
                    ProfileView.getNotificationToolbar(profileView).setTitle(profileView.getResources().getString(StringResources.configure_notification));
                    ProfileView.getNotificationContainer(profileView).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
    }
}
