package app.content.detail;

import app.api.LoadingState2;

public class PageStateObserver implements androidx.lifecycle.Observer<LoadingState2> {
    private final ContentDetailFragment fragment;

    public PageStateObserver(ContentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 state) {
        try {
            ContentDetailFragment.invokeHandleLoadState(fragment, state);
        } catch (Exception ex) {
            ContentDetailFragment.logRsvpError(fragment, ex);
        }
    }
}
