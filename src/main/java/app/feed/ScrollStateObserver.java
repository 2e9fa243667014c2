/*
 * Observer that sends each loading-indicator state to the same handleLoadingState as
 * PageStateObserver; it differs only in logging failures through logFeedError.
 */
package app.feed;

import app.api.LoadingIndicatorState;

import androidx.lifecycle.Observer;

public class ScrollStateObserver implements Observer<LoadingIndicatorState> {
    public final SocialFeedFragment fragment;
    public ScrollStateObserver(SocialFeedFragment socialFeedFragment) {
        this.fragment = socialFeedFragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        try {
            SocialFeedFragment.handleLoadingState(this.fragment, loadingState);
        } catch (Exception e) {
            SocialFeedFragment.logFeedError(this.fragment, e);
        }
    }
}
