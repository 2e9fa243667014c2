/*
 * LiveData observer that forwards each loading indicator state to the search fragment's
 * applyLoadState; any exception thrown there is logged through the fragment instead of reaching
 * the LiveData dispatcher.
 */
package app.feed;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class LoadStateObserver implements Observer<LoadingIndicatorState> {
    public final GlobalSearchFragment fragment;

    public LoadStateObserver(GlobalSearchFragment globalSearchFragment) {
        this.fragment = globalSearchFragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState newState) {
        try {
            GlobalSearchFragment.applyLoadState(fragment, newState);
        } catch (Exception e) {
            GlobalSearchFragment.logSearchError(fragment, e);
        }
    }
}
