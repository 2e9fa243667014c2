/*
 * Publishes terms of service data to the dashboard view model's appTerms live data when a reply is
 * non-null, successful and has data; its other callbacks are empty.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TermsObserver implements Observer<BaseModel<AppTermsOfService>> {

    private final DashboardViewModel viewModel;

    public TermsObserver(DashboardViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<AppTermsOfService> response) {

        // Any reply that fails one of these checks is dropped, leaving appTerms unchanged.
        if (response != null && response.isSuccessful() && response.getData() != null) {

            viewModel.appTerms.postValue(response.getData());
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
