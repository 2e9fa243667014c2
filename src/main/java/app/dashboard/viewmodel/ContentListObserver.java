/*
 * Pushes each non-empty content list into the view model's contentList; stream errors are only
 * logged, and subscription and completion are ignored.
 */
package app.dashboard.viewmodel;

import com.cybenex.content.new_models.Content;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ContentListObserver implements Observer<List<Content>> {
    public final ContentViewModel viewModel;

    public ContentListObserver(ContentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(List<Content> contents) {
        // In loadContent the only empty list comes from ContentErrorHandler after a failure, so
        // skipping it keeps the list already shown.
        if (!contents.isEmpty())
            ContentViewModel.contentListOf(viewModel).postValue(contents);
    }

    @Override
    public void onError(Throwable e) {
        ContentViewModel.logError(viewModel, e);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
