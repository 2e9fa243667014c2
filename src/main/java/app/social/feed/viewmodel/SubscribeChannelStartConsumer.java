/*
 * Runs when subscribeChannel subscribes and posts the started subscribe state to
 * subscribeStatusLiveData. SubscribeChannelDoneAction later posts the matching completed state; no
 * loading flag is changed.
 */
package app.social.feed.viewmodel;

import app.api.LoadingState;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SubscribeChannelStartConsumer implements Consumer<Disposable> {
    public final SocialChannelViewModel viewModel;

    public SubscribeChannelStartConsumer(SocialChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable __) throws Exception {
        // start subscribe the channel
        SocialChannelViewModel.subscribeStatusLiveDataOf(viewModel).postValue(LoadingState.LOADING_STARTED_SUBSCRIBE_CHANNEL);
    }
}
