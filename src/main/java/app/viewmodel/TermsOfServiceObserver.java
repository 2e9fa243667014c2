/*
 * Receives the terms loaded by loadTerms on the main thread and writes their data to termsData.
 * The subscribe, error and completion callbacks do nothing.
 */
package app.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TermsOfServiceObserver implements Observer<BaseModel<AppTermsOfService>> {
    public final TermsOfServiceViewModel viewModel;

    public TermsOfServiceObserver(TermsOfServiceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<AppTermsOfService> baseModel) {
        // All three checks must pass; anything else leaves termsData unchanged, and the failure
        // has already been posted by TermsErrorHandler.
        if (baseModel != null && baseModel.isSuccessful() && baseModel.getData() != null) {
            viewModel.termsData.postValue(baseModel.getData());
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
