/*
 * Delivers search responses on the main thread to SearchViewModel.searchResults. Whenever a
 * response's data is non-null, the whole BaseModel is posted, so its pagination and status stay
 * with the list. Items without data are ignored, and so is any error, leaving the previous results
 * in place.
 */
package app.social.feed.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.SocialChannelModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class SearchResultsObserver implements Observer<BaseModel<ArrayList<SocialChannelModel>>> {
    public final SearchViewModel viewModel;

    public SearchResultsObserver(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<ArrayList<SocialChannelModel>> searchModel) {
        if (searchModel.getData() != null) {
            SearchViewModel.searchResultsOf(viewModel).postValue(searchModel);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
