/*
 * Routes response data to the view model's deleteLiveDataOf LiveData. A non-null BaseModel with
 * non-null data posts the unwrapped SocialFeedDataModel, and anything else is ignored. Errors are
 * handed to logFlagError, so after a failure deleteLiveDataOf keeps its previous value.
 */
package app.social.feed.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeedDataRefreshObserver implements Observer<BaseModel<SocialFeedDataModel>> {
    public final SocialFeedDetailViewModel viewModel;

    public FeedDataRefreshObserver(SocialFeedDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<SocialFeedDataModel> posts) {
        if (posts != null && posts.getData() != null)
            SocialFeedDetailViewModel.deleteLiveDataOf(viewModel).postValue(posts.getData());
    }

    @Override
    public void onError(Throwable e) {
        SocialFeedDetailViewModel.logFlagError(viewModel, e);
    }

    @Override
    public void onComplete() {

    }
}
