/*
 * Receives feed responses and posts the list to the feed view model only when it is non-null and
 * non-empty. An empty page therefore never replaces a list already shown. Errors are only logged
 * through the view model.
 */
package app.profile;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.UnifiedFeed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class FeedObserver implements Observer<BaseModel<ArrayList<UnifiedFeed>>> {

    public final UserFeedViewModel viewModel;

    public FeedObserver(UserFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseModel<ArrayList<UnifiedFeed>> userData) {
        if (userData != null && userData.getData() != null && !userData.getData().isEmpty())
            UserFeedViewModel.feedsOf(viewModel).postValue(userData.getData());
    }

    @Override
    public void onError(Throwable e) {
        viewModel.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
