package app.feed;

import app.api.LoadingState2;

import androidx.lifecycle.Observer;

/**
 * Passes feed loading states to the fragment and logs any exception as a feed error.
 */
public class ScrollStateObserver implements Observer<LoadingState2> {
    public final SocialFeedFragment fragment;
    public ScrollStateObserver(SocialFeedFragment socialFeedFragment) {
        this.fragment = socialFeedFragment;
    }

    @Override
    public void onChanged(LoadingState2 loadingState) {
        try {
            SocialFeedFragment.handleLoadingState(this.fragment, loadingState);
        } catch (Exception e) {
            SocialFeedFragment.logFeedError(this.fragment, e);
        }
    }
}
