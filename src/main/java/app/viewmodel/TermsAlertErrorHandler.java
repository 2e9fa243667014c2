/*
 * Serves as the onErrorReturn step of TermsOfServiceViewModel.loadTermsAction: it wraps any error
 * in an ERROR_ALERT ErrorEvent and posts it to the view model's error stream.
 */
package app.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;

import io.reactivex.functions.Function;

public class TermsAlertErrorHandler implements Function<Throwable, BaseModel<AppTermsOfService>> {
    public final TermsOfServiceViewModel viewModel;

    public TermsAlertErrorHandler(TermsOfServiceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<AppTermsOfService> apply(Throwable throwable) throws Exception {
        // The alert type separates these per-entry failures from the ERROR_VIEW events that
        // TermsErrorHandler posts for loadTerms.
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_ALERT);
        viewModel.getError().postValue(errorEvent);
        return null;
    }
}
