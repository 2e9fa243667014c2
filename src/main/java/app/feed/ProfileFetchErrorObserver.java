/*
 * Hands each value from the profile error stream, null included, straight to
 * ProfileFragment.handleError. Unlike ProfileHeaderErrorObserver, it changes no view state.
 */
package app.feed;

import androidx.lifecycle.Observer;

/**
 * Passes every error from the profile's view model to the fragment's handler.
 */
public class ProfileFetchErrorObserver implements Observer<Throwable> {
    public final ProfileFragment profileFragment;

    public ProfileFetchErrorObserver(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        this.profileFragment.handleError(throwable);
    }
}
