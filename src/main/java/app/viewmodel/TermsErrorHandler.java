/*
 * Serves as the onErrorReturn step of loadTerms and posts every error as an ERROR_VIEW event, with
 * one special case. An HTTP 409 response is reported with the tos_not_available message in place
 * of the original error.
 */
package app.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.functions.Function;

public class TermsErrorHandler implements Function<Throwable, BaseModel<AppTermsOfService>> {
    public final TermsOfServiceViewModel viewModel;

    public TermsErrorHandler(TermsOfServiceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<AppTermsOfService> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);

        // Only HttpException from the retrofit2 rxjava2 adapter package matches this instanceof
        // test; any other error, HTTP or not, falls through to the plain event at the end.
        if (errorEvent.getCause() instanceof HttpException) {
            // Example: a 409 posts the tos_not_available AppException, while a 500 posts the
            // original event unchanged.
            if (((HttpException) errorEvent.getCause()).code() == 409) {
                try {
                    // throwTermsUnavailable always throws, so the catch block below is the path
                    // that always runs; it wraps the AppException in a new ERROR_VIEW event.
                    viewModel.throwTermsUnavailable();
                } catch (Exception e) {
                    ErrorEvent unavailableEvent = new ErrorEvent(e, ErrorType.ERROR_VIEW);
                    viewModel.getError().postValue(unavailableEvent);
                }
            } else {
                viewModel.getError().postValue(errorEvent);
            }
        } else {
            viewModel.getError().postValue(errorEvent);
        }

        return null;
    }
}
