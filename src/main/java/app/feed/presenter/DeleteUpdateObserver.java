/*
 * Observer for the feed reloaded after a delete. Each emitted model first posts UPDATE_DELETE_DATA
 * to the action LiveData. The model goes to the view's onFeedLoaded only when both the model and
 * its data are present. Errors are only logged.
 */
package app.feed.presenter;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DeleteUpdateObserver implements Observer<BaseModel<SocialFeedDataModel>> {
    public final FeedItemPresenter presenter;

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseModel<SocialFeedDataModel> model) {
        // Posted before the null check, so the action fires even when the model or its data is
        // null.
        presenter.actionLiveData.postValue(FeedItemPresenter.FeedAction.UPDATE_DELETE_DATA);
        if (model != null && model.getData() != null) {
            FeedItemPresenter.getView(presenter).onFeedLoaded(model);
        }
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    public DeleteUpdateObserver(FeedItemPresenter feedItemPresenter) {
        this.presenter = feedItemPresenter;
    }
}
