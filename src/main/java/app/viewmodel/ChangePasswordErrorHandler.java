/*
 * onErrorReturn fallback for the change-password request that reports the failure as an alert-type
 * error event on the view model's errorToast.
 */
package app.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

/**
 * Handle error alert event
 */
public class ChangePasswordErrorHandler implements Function<Throwable, BaseModel> {

    public final ChangePasswordViewModel viewModel;

    public ChangePasswordErrorHandler(ChangePasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel apply(Throwable throwable) throws Exception {
        // The event type is always ERROR_ALERT, whatever type the caught exception carries.
        viewModel.errorSource(viewModel).postValue(new ErrorEvent(throwable, ErrorType.ERROR_ALERT));
        return null;
    }
}
