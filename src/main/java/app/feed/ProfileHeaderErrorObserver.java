/*
 * Works on views reached through ProfileFragment's static getters. These must be non-null when an
 * error arrives, because there is no null check or catch here and any exception leaves the
 * observer.
 */
package app.feed;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * On a profile load error, the header and image are hidden and collapsed before the fragment
 * handles the error.
 */
public class ProfileHeaderErrorObserver implements Observer<Throwable> {
    public final ProfileFragment profileFragment;

    public ProfileHeaderErrorObserver(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        ProfileFragment.getProfileImage(profileFragment).setVisibility(View.GONE);
        ProfileFragment.getAppBarLayout(profileFragment).setVisibility(View.GONE);
        // The app bar is collapsed and disabled as well as hidden, so it is shut and does not
        // respond, not just out of view.
        ProfileFragment.getAppBarLayout(profileFragment).setExpanded(false);
        ProfileFragment.getAppBarLayout(profileFragment).setEnabled(false);
        // Runs after the views are hidden, so any error UI it shows replaces the header.
        profileFragment.handleError(throwable);
    }
}
