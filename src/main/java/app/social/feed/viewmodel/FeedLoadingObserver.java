/*
 * Applies the result of a feed action to SocialFeedDetailViewModel's feedLiveDataOf LiveData. It
 * keeps the feed model that was on screen before the request, together with a refresh flag. When
 * the response has data, that data replaces the shown item. When it has no data, the kept model is
 * reverted and posted again so it no longer shows as loading. Errors are ignored.
 */
package app.social.feed.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeedLoadingObserver implements Observer<BaseModel<SocialFeedDataModel>> {
    public final SocialFeedDetailViewModel viewModel;
    public final SocialFeedDataModel feedModel;
    public final boolean refresh;

    public FeedLoadingObserver(SocialFeedDetailViewModel viewModel, SocialFeedDataModel feedModel, boolean refresh) {
        this.viewModel = viewModel;
        this.feedModel = feedModel;
        this.refresh = refresh;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<SocialFeedDataModel> posts) {
        if (posts.getData() != null)
            SocialFeedDetailViewModel.feedLiveDataOf(viewModel).postValue(posts.getData());
        else {
            // No data returned: revert the optimistic state on the existing model
            feedModel.setLoading(false);
            // The liked flag becomes the opposite of refresh: refresh true sets it to false, and
            // refresh false sets it to true.
            feedModel.setLiked(!refresh);
            SocialFeedDetailViewModel.feedLiveDataOf(viewModel).postValue(feedModel);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
