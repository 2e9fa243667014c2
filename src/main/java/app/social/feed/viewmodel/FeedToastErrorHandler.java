/*
 * Recovery function that reports the throwable as an ERROR_TOAST ErrorEvent through errorStateOf,
 * a different target from FeedRetryErrorHandler's errorToastOf. It replaces the failure with a new
 * empty BaseModel, so onNext receives that model and the stream ends with onComplete rather than
 * onError.
 */
package app.social.feed.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.functions.Function;

public class FeedToastErrorHandler implements Function<Throwable, BaseModel<SocialFeedDataModel>> {
    public final SocialFeedDetailViewModel viewModel;

    public FeedToastErrorHandler(SocialFeedDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<SocialFeedDataModel> apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_TOAST);
        SocialFeedDetailViewModel.errorStateOf(viewModel).postValue(event);
        return new BaseModel<>();
    }
}
