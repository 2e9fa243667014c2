/*
 * Passes an error from the observed stream to DeepLinkFragment.handleError, then finishes the
 * activity; if either step throws, the exception goes to DeepLinkFragment.logObserverError and is
 * not rethrown.
 */
package app.deeplink;

import androidx.lifecycle.Observer;

public class ErrorObserver implements Observer<Throwable> {

    public final DeepLinkFragment deepLinkFragment;

    public ErrorObserver(DeepLinkFragment deepLinkFragment) {
        this.deepLinkFragment = deepLinkFragment;
    }

    @Override
    public void onChanged(Throwable value) {
        try {
            deepLinkFragment.handleError(value);
            deepLinkFragment.getActivity().finish();
        } catch (Exception e) {
            DeepLinkFragment.logObserverError(deepLinkFragment, e);
        }
    }
}
