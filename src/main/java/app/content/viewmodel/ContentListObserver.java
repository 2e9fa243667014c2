package app.content.viewmodel;

import com.cybenex.content.new_models.Content;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.List;

/**
 * Handles page results. An empty list (a page with no items, or a suppressed error) is passed on
 * too: the list screen appends it, so shown pages stay, and its refresh then ends.
 */
public class ContentListObserver implements Observer<List<Content>> {
    public final ContentListViewModel viewModel;
    public ContentListObserver(ContentListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<Content> contentList) {
        ContentListViewModel.peekContentList(viewModel).postValue(contentList);
    }

    @Override
    public void onError(Throwable e) {
        // Only logs the error. In practice this rarely runs, because ContentListErrorMapper turns
        // failures into an empty list upstream.
        ContentListViewModel.handleContentError(viewModel,e);
    }

    @Override
    public void onComplete() {

    }
}
