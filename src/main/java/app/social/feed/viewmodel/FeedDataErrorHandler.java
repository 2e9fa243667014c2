/*
 * Recovery function for a SocialFeedDetailViewModel stream. It wraps the throwable in an
 * ERROR_VIEW ErrorEvent and posts it through the view model's errorLiveDataOf accessor. Because it
 * uses postValue rather than setValue, it can run off the main thread.
 */
package app.social.feed.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.functions.Function;

public class FeedDataErrorHandler implements Function<Throwable, BaseModel<SocialFeedDataModel>> {
    public final SocialFeedDetailViewModel viewModel;

    public FeedDataErrorHandler(SocialFeedDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<SocialFeedDataModel> apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        SocialFeedDetailViewModel.errorLiveDataOf(viewModel).postValue(event);
        return null;
    }
}
