/*
 * Error fallback for DomainViewModel.loadDomain: it posts a toast-type ErrorEvent to errorToast
 * and replaces the error with an empty BaseModel, so the stream completes normally.
 */
package app.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.app.model.DomainModel;
import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

/**
 * Handle error toast event
 */
public class DomainToastErrorHandler implements Function<Throwable, BaseModel<DomainModel>> {

    public final DomainViewModel viewModel;

    public DomainToastErrorHandler(DomainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<DomainModel> apply(Throwable throwable) throws Exception {
        viewModel.errorSource(viewModel).postValue(new ErrorEvent(throwable, ErrorType.ERROR_TOAST));
        // The empty model then reaches DomainToastSubscriber, which publishes only a successful
        // model that has data.
        return new BaseModel<>();
    }
}
