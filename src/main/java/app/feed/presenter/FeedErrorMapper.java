/*
 * Error fallback that posts the throwable as an ERROR_TOAST ErrorEvent to the presenter's error
 * LiveData and returns a new empty BaseModel in its place.
 */
package app.feed.presenter;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import io.reactivex.functions.Function;

public class FeedErrorMapper implements Function<Throwable, BaseModel<SocialFeedDataModel>> {
    public final FeedItemPresenter presenter;

    @Override
    public BaseModel<SocialFeedDataModel> apply(Throwable throwable) throws Exception {
        // postValue lets this run on whatever thread delivers the error.
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_TOAST);
        this.presenter.errorLiveData.postValue(event);
        return new BaseModel<>();
    }

    public FeedErrorMapper(FeedItemPresenter feedItemPresenter) {
        this.presenter = feedItemPresenter;
    }
}
