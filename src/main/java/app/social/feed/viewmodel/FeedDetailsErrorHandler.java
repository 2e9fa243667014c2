/*
 * Recovery function for FeedViewModel.createPost. It wraps the throwable in an ERROR_ALERT
 * ErrorEvent and posts it to the inherited errorToast LiveData, which createPostErrorsOf returns.
 * Edit failures and user-search failures reach that same LiveData through their own accessors.
 */
package app.social.feed.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.functions.Function;

public class FeedDetailsErrorHandler implements Function<Throwable, BaseModel<SocialFeedDataModel>> {
    public final FeedViewModel viewModel;

    public FeedDetailsErrorHandler(FeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<SocialFeedDataModel> apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_ALERT);
        FeedViewModel.createPostErrorsOf(viewModel).postValue(event);
        return null;
    }
}
