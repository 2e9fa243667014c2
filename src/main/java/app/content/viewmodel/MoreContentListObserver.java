/*
 * Delivers loadContent results to moreContentList, posting only non-empty lists. The empty
 * fallback from EmptyListFallback and any other empty result leave the previous value in place.
 * Errors that still reach onError are only logged through handleMoreContentError.
 */
package app.content.viewmodel;

import com.cybenex.content.new_models.Content;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.List;

public class MoreContentListObserver implements Observer<List<Content>> {
    public final ContentListViewModel viewModel;

    public MoreContentListObserver(ContentListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<Content> contentList) {

        if (!contentList.isEmpty())
            ContentListViewModel.peekMoreContentList(viewModel).postValue(contentList);
    }

    @Override
    public void onError(Throwable e) {
        ContentListViewModel.handleMoreContentError(viewModel,e);
    }

    @Override
    public void onComplete() {

    }
}
