/*
 * Runs when loadFeed subscribes. It sets isLoading to true and posts LOADING to loadingState;
 * loadingLiveDataOf and loadingStateOf return the same field, so FeedLoadingDoneAction later
 * overwrites this value.
 */
package app.social.feed.viewmodel;

import app.api.LoadingIndicatorState;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FeedLoadingStartConsumer implements Consumer<Disposable> {
    public final SocialChannelViewModel viewModel;

    public FeedLoadingStartConsumer(SocialChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable __) throws Exception {
        // start feeds fetching
        SocialChannelViewModel.setLoading(viewModel, true);
        SocialChannelViewModel.loadingLiveDataOf(viewModel).postValue(LoadingIndicatorState.LOADING);
    }
}
