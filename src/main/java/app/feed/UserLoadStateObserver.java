/*
 * LiveData observer that forwards each loading indicator state to the user search fragment's
 * handleLoadState; any exception thrown there is logged through the fragment instead of reaching
 * the dispatcher.
 */
package app.feed;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class UserLoadStateObserver implements Observer<LoadingIndicatorState> {
    public final UserSearchFragment fragment;

    public UserLoadStateObserver(UserSearchFragment userSearchFragment) {
        this.fragment = userSearchFragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState newState) {
        try {
            UserSearchFragment.handleLoadState(fragment, newState);
        } catch (Exception e) {
            UserSearchFragment.logLoadError(fragment, e);
        }
    }
}
