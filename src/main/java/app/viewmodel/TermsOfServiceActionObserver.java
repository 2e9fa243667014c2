/*
 * Receives the single terms entry loaded by id on the main thread and writes its data to
 * termsActionData. The other callbacks do nothing.
 */
package app.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TermsOfServiceActionObserver implements Observer<BaseModel<AppTermsOfService>> {
    public final TermsOfServiceViewModel viewModel;

    public TermsOfServiceActionObserver(TermsOfServiceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<AppTermsOfService> baseModel) {
        // Failed or empty responses are dropped, so termsActionData keeps its previous value.
        if (baseModel != null && baseModel.isSuccessful() && baseModel.getData() != null) {
            viewModel.termsActionData.postValue(baseModel.getData());
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
    }
}
