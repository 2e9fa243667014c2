/*
 * Turns a failed channel request into a recovery value for onErrorReturn. It wraps the throwable
 * in an ERROR_NONE ErrorEvent and posts it to the view model's error LiveData. It then posts false
 * to hasChannels and an empty list to channelList, so observers of both see a cleared channel
 * state.
 */
package app.social.feed.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.SocialChannelModel;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class ChannelsErrorHandler implements Function<Throwable, BaseModel<ArrayList<SocialChannelModel>>> {
    public final FeedViewModel viewModel;

    public ChannelsErrorHandler(FeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<ArrayList<SocialChannelModel>> apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_NONE);
        viewModel.error.postValue(event);
        FeedViewModel.hasChannelsOf(viewModel).postValue(false);
        FeedViewModel.channelListOf(viewModel).postValue(new ArrayList<>());
        return null;
    }
}
