/*
 * LiveData observer that passes each loading state to LocationDetailFragment.handleState. Any
 * exception thrown while handling is logged through the fragment and does not go back into the
 * LiveData dispatch.
 */
package app.locations.ui;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

/**
 * Shows or hides the detail screen's loader as the load state changes.
 */
public class LoadStateObserver implements Observer<LoadingIndicatorState> {

    private final LocationDetailFragment fragment;

    public LoadStateObserver(LocationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState state) {
        try {
            fragment.handleState(state);
        } catch (Exception e) {
            fragment.Log(e);
        }
    }
}
