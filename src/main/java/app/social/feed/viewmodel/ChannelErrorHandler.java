/*
 * Error step for subscribeChannel. It posts the error to errorToast as an ERROR_TOAST event and
 * returns null, so SubscribeChannelObserver sees a null model and leaves isSubscribed unchanged.
 */
package app.social.feed.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.SocialChannelModel;

import io.reactivex.functions.Function;

public class ChannelErrorHandler implements Function<Throwable, BaseModel<SocialChannelModel>> {
    public final SocialChannelViewModel viewModel;

    public ChannelErrorHandler(SocialChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<SocialChannelModel> apply(Throwable throwable) throws Exception {
        SocialChannelViewModel.errorLiveDataOf(viewModel).postValue(new ErrorEvent(throwable, ErrorType.ERROR_TOAST));
        return null;
    }
}
