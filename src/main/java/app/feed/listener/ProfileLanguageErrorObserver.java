/*
 * Handles a failed language request. It resets the default flag on each cached Language so that
 * only the one whose code matches AppSettings.locale, ignoring case, is default. It then shows a
 * long "something went wrong" toast.
 */
package app.feed.listener;

import android.content.res.Resources;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.resources2.StringResources;
import app.util.AppSettings;

import com.cybenex.dashboard.customviews.ProfileView;
import com.cybenex.settings.models.Language;
import com.cybenex.util.Utilities;

public class ProfileLanguageErrorObserver implements Observer<Throwable> {
    public final ProfileView profileView;

    public ProfileLanguageErrorObserver(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onChanged(Throwable throwable) {

        try {
            // An empty or null cache skips the reset, but the toast is still shown.
            if (ProfileView.getLanguages(profileView) != null && !ProfileView.getLanguages(profileView).isEmpty()) {
                for (Language language : ProfileView.getLanguages(profileView)) {
                    if (language.getCode().equalsIgnoreCase(AppSettings.locale))
                        language.setDefault(true);
                    else
                        language.setDefault(false);
                }
            }
            Toast.makeText(ProfileView.getHostContext(profileView), profileView.getResources().getString(StringResources.something_went_wrong), Toast.LENGTH_LONG).show();
        }catch (Resources.NotFoundException notFoundException){
            Utilities.Log(notFoundException);
        }
    }
}
