/*
 * Passes loading indicator state changes to ContentDetailFragment through invokeHandleLoadState;
 * any exception it throws is logged through logRsvpError instead of escaping the LiveData
 * dispatch.
 */
package app.content.detail;

import app.api.LoadingIndicatorState;

public class PageStateObserver implements androidx.lifecycle.Observer<LoadingIndicatorState> {
    private final ContentDetailFragment fragment;

    public PageStateObserver(ContentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState state) {
        try {
            ContentDetailFragment.invokeHandleLoadState(fragment, state);
        } catch (Exception ex) {
            ContentDetailFragment.logRsvpError(fragment, ex);
        }
    }
}
