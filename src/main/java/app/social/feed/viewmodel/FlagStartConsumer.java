/*
 * Runs when flagFeedItem subscribes and posts LOADING to the detail view model's loadingState.
 * Unlike the channel start handlers, it does not touch any loading flag.
 */
package app.social.feed.viewmodel;

import app.api.LoadingIndicatorState;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FlagStartConsumer implements Consumer<Disposable> {
    public final SocialFeedDetailViewModel viewModel;

    public FlagStartConsumer(final SocialFeedDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable __) throws Exception {
        SocialFeedDetailViewModel.loadingLiveDataOf(viewModel).postValue(LoadingIndicatorState.LOADING);
    }
}
