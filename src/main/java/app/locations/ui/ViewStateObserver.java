/*
 * Forwards each loading-indicator state from LiveData to the fragment's static handler. Any
 * exception that handler throws goes to the fragment's exception handler instead of propagating
 * out of onChanged.
 */
package app.locations.ui;

import app.api.LoadingIndicatorState;

import androidx.lifecycle.Observer;

public class ViewStateObserver implements Observer<LoadingIndicatorState> {

    public final LocationListFragment fragment;

    public ViewStateObserver(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        try {
            LocationListFragment.handleLoadState(fragment, loadingState);
        } catch(Exception e) {
            LocationListFragment.handleStateException(fragment, e);
        }
    }
}
