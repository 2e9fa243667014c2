package app.feed;

import androidx.lifecycle.Observer;

/**
 * Passes every error from the profile's view model to the fragment's handler.
 */
public class ErrorObserver4 implements Observer<Throwable> {
    public final ProfileFragment profileFragment;

    public ErrorObserver4(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        this.profileFragment.handleError(throwable);
    }
}
