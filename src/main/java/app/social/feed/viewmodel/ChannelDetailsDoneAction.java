/*
 * Runs as the finally step of the channel details request: it clears isLoading and posts the
 * completed channel details state, whether the request succeeded, failed or was disposed.
 */
package app.social.feed.viewmodel;

import app.api.LoadingState;

import io.reactivex.functions.Action;

public class ChannelDetailsDoneAction implements Action {
    public final SocialChannelViewModel viewModel;

    public ChannelDetailsDoneAction(SocialChannelViewModel viewModel) {
        this.viewModel = viewModel;

    }

    @Override
    public void run() throws Exception {
        SocialChannelViewModel.setLoading(viewModel, false);
        SocialChannelViewModel.subscribeStatusLiveDataOf(viewModel).postValue(LoadingState.LOADING_COMPLETED_GET_CHANNEL_DETAILS);
    }
}
