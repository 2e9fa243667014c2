/*
 * Receives Throwable values for a ProfileView and takes no action on them.
 */
package app.feed.listener;

import androidx.lifecycle.Observer;

import com.cybenex.dashboard.customviews.ProfileView;

public class ProfileErrorObserver implements Observer<Throwable> {
    public final ProfileView profileView;

    public ProfileErrorObserver(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onChanged(Throwable throwable) {

    }
}
