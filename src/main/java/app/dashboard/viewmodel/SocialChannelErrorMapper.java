/*
 * On a social-channel load failure, posts an ERROR_LOG event to the social-channel error LiveData
 * and reports API_ERROR through handleChannelState, using the channel id, position and item view
 * the view model currently holds.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.SocialChannelDataModel;

import io.reactivex.functions.Function;

public class SocialChannelErrorMapper implements Function<Throwable, BaseModel<SocialChannelDataModel>> {
    private final HomeFeedViewModel viewModel;


    public SocialChannelErrorMapper(HomeFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public BaseModel<SocialChannelDataModel> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_LOG);
        viewModel.getSocialChannelErrors().postValue(errorEvent);
        viewModel.handleChannelState(viewModel.getChannelId(), viewModel.getPosition(), viewModel.getItemView(), HomeFeedViewModel.ChannelLoadState.API_ERROR.value(), null, null);
        // The state report passes null for both trailing arguments, and null is returned in place
        // of a model.
        return null;
    }
}
