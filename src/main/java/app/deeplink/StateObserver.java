package app.deeplink;

import app.api.LoadingState2;

import androidx.lifecycle.Observer;

/**
 * Deep Link Observer
 *
 */
public class StateObserver implements Observer<LoadingState2> {

    public final DeepLinkFragment deepLinkFragment;

    public StateObserver(DeepLinkFragment deepLinkFragment) {
        this.deepLinkFragment = deepLinkFragment;
    }

    @Override
    public void onChanged(LoadingState2 value) {
        try {
            DeepLinkFragment.onStateChanged(deepLinkFragment, value);
        } catch (Exception e) {
            DeepLinkFragment.logError(deepLinkFragment, e);
        }
    }

}
