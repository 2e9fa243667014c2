/*
 * Serves as the onErrorReturn step of fetchRequestKey: it wraps any error from the request or the
 * check in an ERROR_ALERT ErrorEvent and posts it to the view model's error stream.
 */
package app.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public class RequestKeyErrorHandler implements Function<Throwable, BaseModel> {
    public final RequestKeyViewModel viewModel;

    public RequestKeyErrorHandler(RequestKeyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_ALERT);
        // postValue is used because this runs on the io thread, before observeOn.
        viewModel.getError().postValue(errorEvent);
        return null;
    }
}
