/*
 * Receives channel responses on the main thread for FeedViewModel.loadChannels and writes them
 * into hasChannels and channelList. Only a non-empty data list is published. An empty or missing
 * list posts nothing, so both LiveData keep their previous values. On error both are reset to
 * false and an empty list, the same state ChannelsErrorHandler posts.
 */
package app.social.feed.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.SocialChannelModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ChannelsObserver implements Observer<BaseModel<ArrayList<SocialChannelModel>>> {
    public final FeedViewModel viewModel;

    public ChannelsObserver(FeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<ArrayList<SocialChannelModel>> channelResponse) {
        if ((channelResponse.getData() != null && !channelResponse.getData().isEmpty())){
            FeedViewModel.hasChannelsOf(viewModel).postValue(true);
            FeedViewModel.channelListOf(viewModel).postValue(channelResponse.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        FeedViewModel.hasChannelsOf(viewModel).postValue(false);
        FeedViewModel.channelListOf(viewModel).postValue(new ArrayList<>());

    }

    @Override
    public void onComplete() {

    }
}
