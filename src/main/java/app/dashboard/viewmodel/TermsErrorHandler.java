/*
 * Handles a failed terms of service request by posting an ERROR_LOG event to the view model's
 * errorSubject and returning an empty model in place of the failure.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;

import io.reactivex.functions.Function;

public class TermsErrorHandler implements Function<Throwable, BaseModel<AppTermsOfService>> {

    private final DashboardViewModel viewModel;

    public TermsErrorHandler(DashboardViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<AppTermsOfService> apply(Throwable throwable) throws Exception {

        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_LOG);

        viewModel.errorSubject.postValue(errorEvent);

        // No exception leaves apply, so the failure stops here.
        return new BaseModel<>();
    }
}
