/*
 * Runs as the finally step of subscribeChannel and posts the completed subscribe state even when
 * the request failed. Unlike the other done actions, it leaves isLoading untouched.
 */
package app.social.feed.viewmodel;

import app.api.LoadingState;

import io.reactivex.functions.Action;

public class SubscribeChannelDoneAction implements Action {
    public final SocialChannelViewModel viewModel;

    public SubscribeChannelDoneAction(SocialChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        // disable loader when completed subscribe the channel
        SocialChannelViewModel.subscribeStatusLiveDataOf(viewModel).postValue(LoadingState.LOADING_COMPLETED_SUBSCRIBE_CHANNEL);
    }
}
