/*
 * Recovery function for FeedViewModel.editPost. It wraps the throwable in an ERROR_ALERT
 * ErrorEvent and posts it through editPostErrorsOf. That accessor returns the same inherited
 * errorToast that createPost failures reach, so the LiveData alone does not tell an edit failure
 * from a create failure.
 */
package app.social.feed.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.functions.Function;

public class FeedPostErrorHandler implements Function<Throwable, BaseModel<SocialFeedDataModel>> {
    public final FeedViewModel viewModel;

    public FeedPostErrorHandler(FeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<SocialFeedDataModel> apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_ALERT);
        FeedViewModel.editPostErrorsOf(viewModel).postValue(event);
        return null;
    }
}
