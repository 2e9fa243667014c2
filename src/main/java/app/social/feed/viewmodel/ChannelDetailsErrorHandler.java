/*
 * Error step for the channel details request. It posts the error to errorToast as an ERROR_ALERT
 * event and returns null, so ChannelDetailsObserver's null check skips the update.
 */
package app.social.feed.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.model.SocialChannelModel;

import io.reactivex.functions.Function;

public class ChannelDetailsErrorHandler implements Function<Throwable, SocialChannelModel> {
    public final SocialChannelViewModel viewModel;

    public ChannelDetailsErrorHandler(SocialChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public SocialChannelModel apply(Throwable throwable) throws Exception {
        SocialChannelViewModel.errorToastOf(viewModel).postValue(new ErrorEvent(throwable, ErrorType.ERROR_ALERT));
        return null;
    }
}
