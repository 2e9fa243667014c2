/*
 * Applies the language from a UserData. It marks the cached language with that code as default and
 * writes the code into the stored user data. It then updates the saved locale, the static locale
 * fields, the default Locale and the resource configuration, and finally reopens the dashboard.
 */
package app.feed.listener;

import android.content.res.Configuration;

import androidx.lifecycle.Observer;

import app.helpers.AppUtils;
import app.utils.DensityUtils;
import app.util.AppSettings;

import com.cybenex.base.model.UserData;
import com.cybenex.dashboard.customviews.ProfileView;
import com.cybenex.settings.models.Language;
import com.cybenex.util.Utilities;

import java.util.Locale;

public class ProfileLocaleObserver implements Observer<UserData> {
    public final ProfileView profileView;

    public ProfileLocaleObserver(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onChanged(UserData userData) {
        if (userData != null) {
            try {
                // Matches against the incoming user's language code, not the current
                // AppSettings.locale.
                if (ProfileView.getLanguages(profileView) != null && !ProfileView.getLanguages(profileView).isEmpty()) {
                    for (Language language : ProfileView.getLanguages(profileView)) {
                        language.setDefault(language.getCode().equalsIgnoreCase(userData.getLangCode()));
                    }
                }

                // Loads the stored copy and changes only its language code, so its other saved
                // fields keep their stored values.
                UserData updatedUserData = AppSettings.loadUserData(ProfileView.getHostContext(profileView));
                // With no stored user data, none of the locale changes below run.
                if (updatedUserData != null) {
                    updatedUserData.setLangCode(userData.getLangCode());
                    AppSettings.saveUserData(ProfileView.getHostContext(profileView), updatedUserData);

                    AppSettings.setLocale(ProfileView.getHostContext(profileView), userData.getLangCode());
                    // The static locale is set first because the next lines derive
                    // DensityUtils.language and the Locale from it.
                    AppSettings.locale = userData.getLangCode();
                    DensityUtils.language = AppSettings.locale;
                    Locale locale = new Locale(AppSettings.locale);
                    Locale.setDefault(locale);
                    // A fresh Configuration carrying only the new locale is handed to the
                    // resources with the current display metrics.
                    Configuration configuration = new Configuration();
                    configuration.locale = locale;
                    profileView.getResources().updateConfiguration(configuration, profileView.getResources().getDisplayMetrics());
                    // Runs last so the dashboard is opened after the resources already use the new
                    // locale.
                    AppUtils.openDashboard(ProfileView.getHostContext(profileView), true);
                }
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
    }
}
