/*
 * Stores each non-null AppHub on the ProfileView and then updates the hub info shown from it; null
 * values are ignored and failures are logged.
 */
package app.feed.listener;

import androidx.lifecycle.Observer;

import com.cybenex.dashboard.customviews.ProfileView;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;
import com.cybenex.util.Utilities;

public class ProfileHubObserver implements Observer<AppHub> {
    public final ProfileView profileView;

    public ProfileHubObserver(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onChanged(AppHub appHub) {
        if(appHub != null) {
            try {
                // Stored before the display update so the view's saved hub matches what it shows.
                ProfileView.setAppHub(profileView, appHub);
                ProfileView.updateHubInfo(profileView, appHub);
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
    }
}
