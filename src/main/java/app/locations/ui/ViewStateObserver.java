package app.locations.ui;

import app.api.LoadingState2;

import androidx.lifecycle.Observer;

/**
 * Passes each loading state on to the fragment and routes any exception to its state handler.
 */
public class ViewStateObserver implements Observer<LoadingState2> {

    public final LocationListFragment fragment;

    public ViewStateObserver(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 loadingState) {
        try {
            LocationListFragment.handleLoadState(fragment, loadingState);
        } catch(Exception e) {
            LocationListFragment.handleStateException(fragment, e);
        }
    }
}
