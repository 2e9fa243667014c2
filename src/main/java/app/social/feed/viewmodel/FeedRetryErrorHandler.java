/*
 * Recovery function that wraps the throwable in an ERROR_TOAST ErrorEvent and posts it through
 * errorToastOf. It then substitutes a new empty BaseModel, so the stream emits that one item and
 * completes instead of erroring. Downstream onNext therefore receives a model holding only its
 * default fields.
 */
package app.social.feed.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.functions.Function;

public class FeedRetryErrorHandler implements Function<Throwable, BaseModel<SocialFeedDataModel>> {
    public final SocialFeedDetailViewModel viewModel;

    public FeedRetryErrorHandler(SocialFeedDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<SocialFeedDataModel> apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_TOAST);
        SocialFeedDetailViewModel.errorToastOf(viewModel).postValue(event);
        return new BaseModel<>();
    }
}
