/*
 * Maps loading-state changes to profile actions: LOADING refreshes the profile and
 * LOADING_COMPLETED reloads the user data.
 */
package app.feed;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class LoadingStateObserver implements Observer<LoadingIndicatorState> {

    public final ProfileFragment profileFragment;

    public LoadingStateObserver(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        // A null state, or any enum constant other than these two, does nothing.
        if (loadingState != null) {
            switch (loadingState) {
                case LOADING:
                    ProfileFragment.refreshProfile(profileFragment);
                    break;
                case LOADING_COMPLETED:
                    ProfileFragment.reloadUserData(profileFragment);
                    break;
            }
        }
    }
}
