/*
 * Passes each loading-indicator state to DeepLinkFragment.onStateChanged for its fragment, logging
 * any exception through DeepLinkFragment.logError so the observer callback never throws.
 */
package app.deeplink;

import app.api.LoadingIndicatorState;

import androidx.lifecycle.Observer;

/**
 * Deep Link Observer
 *
 */
public class StateObserver implements Observer<LoadingIndicatorState> {

    public final DeepLinkFragment deepLinkFragment;

    public StateObserver(DeepLinkFragment deepLinkFragment) {
        this.deepLinkFragment = deepLinkFragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState value) {
        try {
            DeepLinkFragment.onStateChanged(deepLinkFragment, value);
        } catch (Exception e) {
            DeepLinkFragment.logError(deepLinkFragment, e);
        }
    }

}
