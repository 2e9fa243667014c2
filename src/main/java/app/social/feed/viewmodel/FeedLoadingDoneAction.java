/*
 * Runs as the finally step of loadFeed, on success, failure or disposal. It clears isLoading and
 * posts LOADING_COMPLETED to loadingState, closing what FeedLoadingStartConsumer opened.
 */
package app.social.feed.viewmodel;

import app.api.LoadingIndicatorState;

import io.reactivex.functions.Action;

public class FeedLoadingDoneAction implements Action {
    public final SocialChannelViewModel viewModel;

    public FeedLoadingDoneAction(SocialChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        // disable fetching feeds
        SocialChannelViewModel.setLoading(viewModel, false);
        SocialChannelViewModel.loadingStateOf(viewModel).postValue(LoadingIndicatorState.LOADING_COMPLETED);
    }
}
