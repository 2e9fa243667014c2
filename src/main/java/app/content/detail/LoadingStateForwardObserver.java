/*
 * Hands each loading-indicator state to the content list fragment's own load-state handler. Any
 * exception that handler throws is caught and logged, so it does not escape onChanged.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class LoadingStateForwardObserver implements Observer<LoadingIndicatorState> {

    public final ContentListFragment fragment;

    public LoadingStateForwardObserver(ContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        try {
            ContentListFragment.handleLoadState(fragment, loadingState);
        } catch (Exception e) {
            ContentListFragment.logLoadStateError(fragment, e);
        }
    }
}
