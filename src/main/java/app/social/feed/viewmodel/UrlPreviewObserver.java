/*
 * Main-thread observer for FeedViewModel.loadUrlPreview that posts each parsed UrlPreview to the
 * urlPreview LiveData. Failures, including the ApiException raised for an unsuccessful response,
 * are only logged through Utilities.Log. The screen therefore gets no error signal and keeps the
 * last preview.
 */
package app.social.feed.viewmodel;

import com.cybenex.socialfeed.newmodels.UrlPreview;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UrlPreviewObserver implements Observer<UrlPreview> {
    public final FeedViewModel viewModel;

    public UrlPreviewObserver(FeedViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UrlPreview urlPreview) {
        FeedViewModel.urlPreviewOf(viewModel).postValue(urlPreview);

    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);

    }

    @Override
    public void onComplete() {

    }
}
