package app.content.viewmodel;

import com.cybenex.content.new_models.Content;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.List;

/**
 * Handles page results. An empty list comes from a suppressed error, so it is skipped and the
 * previous list stays on screen.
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
        if (!contentList.isEmpty())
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
