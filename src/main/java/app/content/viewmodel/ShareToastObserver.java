/*
 * Receives ContentListViewModel.shareContent results and posts each ExternalShare to shareResult
 * unfiltered. Any failure, including the ApiException from extractShare, is wrapped as an
 * ERROR_TOAST event and posted to errorToast through peekLoadErrors. No onErrorReturn precedes
 * this observer, so errors arrive here.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.ExternalShare;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class ShareToastObserver implements Observer<ExternalShare> {
    public final ContentListViewModel viewModel;

    public ShareToastObserver(ContentListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ExternalShare externalShare) {
        ContentListViewModel.peekShareResult(viewModel).postValue(externalShare);
    }

    @Override
    public void onError(Throwable e) {
        ErrorEvent errorEvent = new ErrorEvent(e, ErrorType.ERROR_TOAST);
        ContentListViewModel.peekLoadErrors(viewModel).postValue(errorEvent);
    }

    @Override
    public void onComplete() {

    }
}
