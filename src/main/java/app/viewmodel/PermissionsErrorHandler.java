/*
 * Serves as the onErrorReturn step of AccountViewModel.loadPermissions: it posts the error as an
 * ERROR_TOAST ErrorEvent and replaces it with a fresh BaseModel, so the chain still emits one
 * value.
 */
package app.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;

import io.reactivex.functions.Function;

public class PermissionsErrorHandler implements Function<Throwable, BaseModel<AppPermissions>> {
    public final AccountViewModel viewModel;

    public PermissionsErrorHandler(AccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<AppPermissions> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_TOAST);
        viewModel.getError().postValue(errorEvent);
        // This empty BaseModel reaches PermissionsObserver.onNext, which publishes only when
        // getData is non-null.
        return new BaseModel<>();
    }
}
