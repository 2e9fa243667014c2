/*
 * Runs when the channel details request is subscribed. It sets isLoading to true and posts the
 * started state, which ChannelDetailsDoneAction later follows with the completed state.
 */
package app.social.feed.viewmodel;

import app.api.LoadingState;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ChannelDetailsStartConsumer implements Consumer<Disposable> {
    public final SocialChannelViewModel viewModel;

    public ChannelDetailsStartConsumer(SocialChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable __) throws Exception {
        SocialChannelViewModel.setLoading(viewModel, true);
        SocialChannelViewModel.subscribeStatusLiveDataOf(viewModel).postValue(LoadingState.LOADING_STARTED_GET_CHANNEL_DETAILS);

    }
}
