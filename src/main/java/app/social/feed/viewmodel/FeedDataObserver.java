/*
 * Publishes loaded post data for SocialFeedDetailViewModel. When both the BaseModel and its data
 * are non-null, the unwrapped SocialFeedDataModel is posted to postLiveDataOf. A null item or null
 * data is dropped without any signal. Errors go to the view model's logPostError rather than to
 * any LiveData.
 */
package app.social.feed.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeedDataObserver implements Observer<BaseModel<SocialFeedDataModel>> {
    public final SocialFeedDetailViewModel viewModel;

    public FeedDataObserver(SocialFeedDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<SocialFeedDataModel> posts) {
        if (posts != null && posts.getData() != null)
            SocialFeedDetailViewModel.postLiveDataOf(viewModel).postValue(posts.getData());
    }

    @Override
    public void onError(Throwable e) {
        SocialFeedDetailViewModel.logPostError(viewModel, e);

    }

    @Override
    public void onComplete() {

    }
}
