/*
 * Publishes a detail response to detailsLiveDataOf only when it is non-null, reports success and
 * carries data. The whole BaseModel is posted, not just its data. An unsuccessful response, or one
 * without data, is dropped silently. Errors are passed to the view model's logLoadError.
 */
package app.social.feed.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeedValidObserver implements Observer<BaseModel<SocialFeedDataModel>> {
    public final SocialFeedDetailViewModel viewModel;

    public FeedValidObserver(SocialFeedDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<SocialFeedDataModel> posts) {
        if (posts != null && posts.isSuccessful() && posts.getData() != null)
            SocialFeedDetailViewModel.detailsLiveDataOf(viewModel).postValue(posts);
    }

    @Override
    public void onError(Throwable e) {
        SocialFeedDetailViewModel.logLoadError(viewModel, e);

    }

    @Override
    public void onComplete() {

    }
}
