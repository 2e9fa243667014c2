/*
 * An Action that, when run, posts LOADING_COMPLETED to SocialFeedDetailViewModel's loadingStateOf
 * LiveData. Using postValue lets it run on whichever thread ends the stream.
 */
package app.social.feed.viewmodel;

import app.api.LoadingIndicatorState;

import io.reactivex.functions.Action;

public class LoadingCompleteAction implements Action {
    public final SocialFeedDetailViewModel viewModel;

    public LoadingCompleteAction(SocialFeedDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        SocialFeedDetailViewModel.loadingStateOf(viewModel).postValue(LoadingIndicatorState.LOADING_COMPLETED);
    }
}
