/*
 * Receives feed results for a FeedViewModel and forwards only non-empty lists to its feed live
 * data; errors that reach it are logged through the view model, and subscription and completion
 * are ignored.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.UnifiedFeed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class FeedObserver implements Observer<BaseModel<ArrayList<UnifiedFeed>>> {
    public final FeedViewModel feedViewModel;

    public FeedObserver(FeedViewModel feedViewModel) {
        this.feedViewModel = feedViewModel;
    }


    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(BaseModel<ArrayList<UnifiedFeed>> arrayListBaseModel) {
        // A null model, null data or an empty list posts nothing, so the screen keeps the last
        // non-empty feed instead of being cleared.
        if (arrayListBaseModel != null && arrayListBaseModel.getData() != null && !arrayListBaseModel.getData().isEmpty())
            feedViewModel.feedLiveData.postValue(arrayListBaseModel.getData());
    }

    @Override
    public void onError(Throwable e) {

        feedViewModel.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
