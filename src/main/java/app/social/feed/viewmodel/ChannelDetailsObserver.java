/*
 * Receives the channel model from loadChannelDetails on the main thread. A non-null result
 * replaces socialChannel, republishes hasNextPage and posts the completed state. The subscription
 * is registered with DisposableManager, errors are only logged, and completion does nothing.
 */
package app.social.feed.viewmodel;

import app.api.LoadingState;
import app.rx.DisposableManager;

import com.cybenex.base.model.SocialChannelModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChannelDetailsObserver implements Observer<SocialChannelModel> {
    public final SocialChannelViewModel viewModel;

    public ChannelDetailsObserver(final SocialChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager.add(d);
    }

    @Override
    public void onNext(SocialChannelModel channelModel) {
        // Null models are skipped; ChannelDetailsErrorHandler returns null on failure.
        if ((channelModel != null)) {
            SocialChannelViewModel.setSocialChannel(viewModel, channelModel);
            SocialChannelViewModel.pushHasNextPageOf(viewModel);
            SocialChannelViewModel.subscribeStatusLiveDataOf(viewModel).postValue(LoadingState.LOADING_COMPLETED_GET_CHANNEL_DETAILS);
        }
    }

    @Override
    public void onError(Throwable e) {
        SocialChannelViewModel.logChannelError(viewModel, e);
    }

    @Override
    public void onComplete() {

    }
}
