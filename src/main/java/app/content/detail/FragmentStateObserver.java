/*
 * Passes loading indicator state changes to RecognitionDetailFragment.handleLoadState; any
 * exception it throws is logged through logErrorOnNav instead of escaping the LiveData dispatch.
 */
package app.content.detail;

import app.api.LoadingIndicatorState;

public class FragmentStateObserver implements androidx.lifecycle.Observer<LoadingIndicatorState> {
    private final RecognitionDetailFragment fragment;

    public FragmentStateObserver(RecognitionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState state) {
        try {
            RecognitionDetailFragment.handleLoadState(fragment, state);
        } catch (Exception ex) {
            RecognitionDetailFragment.logErrorOnNav(fragment, ex);
        }
    }
}
