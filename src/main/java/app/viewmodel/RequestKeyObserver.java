/*
 * Receives request-key responses on the main thread and stores them in
 * RequestKeyViewModel.requestKeyData. The other callbacks do nothing.
 */
package app.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RequestKeyObserver implements Observer<BaseModel> {
    public final RequestKeyViewModel viewModel;

    public RequestKeyObserver(RequestKeyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel baseModel) {
        // Only success is checked, not the presence of data, and the whole BaseModel is posted
        // rather than its data.
        if (baseModel != null && baseModel.isSuccessful()){
            viewModel.requestKeyData.postValue(baseModel);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
