package app.deeplink;

import app.api.LoadingState2;

import b.o.z;

/**
 * Deep Link Observer
 *
 */
public class StateObserver implements z<LoadingState2> {

    public final DeepLinkFragment deepLinkFragment;

    public StateObserver(DeepLinkFragment deepLinkFragment) {
        this.deepLinkFragment = deepLinkFragment;
    }

    @Override
    public void onChanged(LoadingState2 value) {
        try {
            DeepLinkFragment.dispatchState(deepLinkFragment, value);
        } catch (Exception e) {
            DeepLinkFragment.logError(deepLinkFragment, e);
        }
    }

}
