/*
 * Maps a failed app permissions request to an ERROR_LOG event posted on the view model's
 * errorSubject and yields an empty model in its place.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;

import io.reactivex.functions.Function;

public class PermissionsErrorHandler  implements Function<Throwable, BaseModel<AppPermissions>> {

    private final DashboardViewModel viewModel;

    public PermissionsErrorHandler(DashboardViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<AppPermissions> apply(Throwable throwable) throws Exception {

        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_LOG);

        viewModel.errorSubject.postValue(errorEvent);

        // Returning a new model instead of throwing keeps the failure from propagating past this
        // handler.
        return new BaseModel<>();
    }
}
