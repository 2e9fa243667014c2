package app.feed;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

/**
 * Forwards global search load state changes to the fragment.
 */
public class LoadStateObserver implements Observer<LoadingState2> {
    public final GlobalSearchFragment fragment;

    public LoadStateObserver(GlobalSearchFragment globalSearchFragment) {
        this.fragment = globalSearchFragment;
    }

    @Override
    public void onChanged(LoadingState2 newState) {
        // A failure while applying the state is logged so the LiveData dispatch does not crash.
        try {
            GlobalSearchFragment.applyLoadState(fragment, newState);
        } catch (Exception e) {
            GlobalSearchFragment.logSearchError(fragment, e);
        }
    }
}
