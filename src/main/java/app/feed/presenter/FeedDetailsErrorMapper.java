/*
 * Error fallback for a feed-details stream: it reports the throwable as an ERROR_TOAST event on
 * the presenter's error LiveData and returns an empty BaseModel in its place.
 */
package app.feed.presenter;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import io.reactivex.functions.Function;

public class FeedDetailsErrorMapper implements Function<Throwable, BaseModel<SocialFeedDataModel>> {
    public final FeedItemPresenter presenter;

    @Override
    public BaseModel<SocialFeedDataModel> apply(Throwable throwable) throws Exception {
        // A value is returned rather than an exception thrown, so this can stand in as the
        // replacement item for the failed stream.
        BaseModel<SocialFeedDataModel> model = new BaseModel<>();
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_TOAST);
        presenter.errorLiveData.postValue(event);
        return model;
    }

    public FeedDetailsErrorMapper(FeedItemPresenter feedItemPresenter) {
        this.presenter = feedItemPresenter;

    }
}
