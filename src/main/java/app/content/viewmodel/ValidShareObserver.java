/*
 * Receives ContentDetailViewModel.shareContent results and posts to shareResult only shares with a
 * non-zero id. Its onError does nothing, since ShareErrorMapper upstream has already posted each
 * error and replaced it with an item.
 */
package app.content.viewmodel;

import com.cybenex.content.new_models.ExternalShare;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class ValidShareObserver implements Observer<ExternalShare> {
    public final ContentDetailViewModel viewModel;

    public ValidShareObserver(ContentDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ExternalShare externalShare) {
        // the empty fallback share emitted after an error has id 0
        if (externalShare.getId() != 0) {
            ContentDetailViewModel.peekShareResult(viewModel).postValue(externalShare);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
