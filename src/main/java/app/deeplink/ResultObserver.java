/*
 * Receives the deep link stream's result and publishes it to the view model's result LiveData only
 * when it names a usable target; stream errors are just logged.
 */
package app.deeplink;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ResultObserver implements Observer<DeepLinkResult> {

    public final DeepLinkViewModel viewModel;

    public ResultObserver(DeepLinkViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull DeepLinkResult deepLinkResult) {
        // A result needs a non-empty uuid and a type above zero; the empty placeholder from
        // ErrorMapper fails both checks, so nothing is posted after a failure.
        if (deepLinkResult != null && !TextUtils.isEmpty(deepLinkResult.getUuid()) && deepLinkResult.getType() > 0)
            DeepLinkViewModel.getResultLiveData(viewModel).postValue(deepLinkResult);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        DeepLinkViewModel.logError(viewModel, e);
    }

    @Override
    public void onComplete() {

    }
}
