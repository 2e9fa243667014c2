package app.deeplink;

import b.o.z;

public class ErrorObserver implements z<Throwable> {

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
            DeepLinkFragment.reportError(deepLinkFragment, e);
        }
    }
}
