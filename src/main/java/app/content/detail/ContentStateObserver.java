/*
 * Forwards each loading-indicator state to LikeFragment.handleLoadState and logs any exception
 * through the fragment instead of throwing it.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class ContentStateObserver implements Observer<LoadingIndicatorState> {
    public final LikeFragment fragment;

    public ContentStateObserver(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        try {
            LikeFragment.handleLoadState(fragment, loadingState);
        } catch (Exception e) {
            LikeFragment.logException(fragment, e);
        }
    }

}
