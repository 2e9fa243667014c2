/*
 * Shared observer for the results of createPost and editPost. When a response carries data, the
 * whole BaseModel is posted to feedDetails, not only its data, so the wrapper's other fields stay
 * available to getFeedDetails observers. Responses without data are ignored, and so are all
 * errors.
 */
package app.social.feed.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeedDetailsObserver implements Observer<BaseModel<SocialFeedDataModel>> {
    public final FeedViewModel viewModel;

    public FeedDetailsObserver(FeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<SocialFeedDataModel> feedModel) {
        if (feedModel.getData() != null) {
            FeedViewModel.feedDetailsOf(viewModel).postValue(feedModel);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
