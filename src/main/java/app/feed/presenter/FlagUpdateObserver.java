/*
 * Observer for a feed item after a flag update. Each model posts UPDATE_FLAG_DATA_FEED to the
 * action LiveData. The item is then refreshed in the view through onFeedItemRefreshed, but only
 * when the model and its data are non-null. Errors are logged, not shown.
 */
package app.feed.presenter;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FlagUpdateObserver implements Observer<BaseModel<SocialFeedDataModel>> {

    public final FeedItemPresenter presenter;

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<SocialFeedDataModel> socialFeedDataModelBaseModel) {
        // The action is posted even for a null model, because it comes before the data check.
        presenter.actionLiveData.postValue(FeedItemPresenter.FeedAction.UPDATE_FLAG_DATA_FEED);
        if (socialFeedDataModelBaseModel != null && socialFeedDataModelBaseModel.getData() != null) {
            FeedItemPresenter.getView(presenter).onFeedItemRefreshed(socialFeedDataModelBaseModel);
        }
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    public FlagUpdateObserver(FeedItemPresenter presenter) {
        this.presenter = presenter;
    }
}
