/*
 * Observer that passes each list loading state to the social feed fragment's channel-state
 * handler, logging any exception through the fragment instead of letting it leave the callback.
 */
package app.feed;

import app.api.LoadingState;

import androidx.lifecycle.Observer;

public class ListObserver implements Observer<LoadingState> {
    public final SocialFeedFragment fragment;
    public ListObserver(SocialFeedFragment socialFeedFragment) {
        this.fragment = socialFeedFragment;
    }

    @Override
    public void onChanged(LoadingState loadingState) {
        try {
            SocialFeedFragment.handleChannelState(this.fragment, loadingState);
        } catch (Exception e) {
            SocialFeedFragment.logChannelError(this.fragment, e);
        }
    }
}
