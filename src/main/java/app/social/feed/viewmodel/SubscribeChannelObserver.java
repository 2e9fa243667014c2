/*
 * Receives the subscribe response from subscribeChannel on the main thread and registers its
 * subscription with DisposableManager; errors and completion are ignored.
 */
package app.social.feed.viewmodel;

import app.api.LoadingState;
import app.rx.DisposableManager;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.SocialChannelModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SubscribeChannelObserver implements Observer<BaseModel<SocialChannelModel>> {
    public final SocialChannelViewModel viewModel;

    public SubscribeChannelObserver(SocialChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // dispose later
        DisposableManager.add(d);
    }

    @Override
    public void onNext(BaseModel<SocialChannelModel> channelModel) {
        // A null model from ChannelErrorHandler or a response without data leaves isSubscribed
        // unchanged; otherwise it becomes true and the completed state is posted, alongside
        // SubscribeChannelDoneAction's post.
        if (channelModel != null && channelModel.getData() != null) {
            SocialChannelViewModel.setSubscribed(viewModel, true);
            SocialChannelViewModel.subscribeStatusLiveDataOf(viewModel).postValue(LoadingState.LOADING_COMPLETED_SUBSCRIBE_CHANNEL);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
