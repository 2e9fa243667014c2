/*
 * Observer for a feed-details page that sends each emitted model to the view, choosing the
 * callback by whether the model carries data. The forceReload flag, fixed at construction, is
 * passed to either callback. Completion, subscription and errors are ignored.
 */
package app.feed.presenter;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeedDetailsObserver implements Observer<BaseModel<SocialFeedDataModel>> {
    public final FeedItemPresenter presenter;
    public final boolean forceReload;

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<SocialFeedDataModel> socialFeedDataModelBaseModel) {
        // With data, the view gets onFeedPageLoaded along with the presenter's current model id
        // and position. Without data, it gets onFeedItemsUpdated with only the position.
        if (socialFeedDataModelBaseModel.getData() != null) {
            FeedItemPresenter.getView(presenter).onFeedPageLoaded(socialFeedDataModelBaseModel, forceReload, FeedItemPresenter.getModel(presenter).getId(), FeedItemPresenter.getPosition(presenter));
        } else {
            FeedItemPresenter.getView(presenter).onFeedItemsUpdated(socialFeedDataModelBaseModel, forceReload, FeedItemPresenter.getPosition(presenter));
        }
    }

    public FeedDetailsObserver(FeedItemPresenter feedItemPresenter, boolean forceReload) {
        this.presenter = feedItemPresenter;
        this.forceReload = forceReload;
    }
}
