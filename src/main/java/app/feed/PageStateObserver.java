/*
 * Observer that forwards each loading-indicator state to the social feed fragment's
 * handleLoadingState; an exception there is logged through logSubscribeError rather than thrown.
 */
package app.feed;

import app.api.LoadingIndicatorState;

import androidx.lifecycle.Observer;

public class PageStateObserver implements Observer<LoadingIndicatorState> {
    public final SocialFeedFragment fragment;

    public PageStateObserver(SocialFeedFragment socialFeedFragment) {
        this.fragment = socialFeedFragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        try {
            SocialFeedFragment.handleLoadingState(this.fragment, loadingState);
        } catch (Exception e) {
            SocialFeedFragment.logSubscribeError(this.fragment, e);
        }
    }
}
