/*
 * Turns a failed AppHub request into an error event. apply wraps the throwable as an ERROR_VIEW
 * ErrorEvent, posts it to the LiveData returned by
 * NotificationPermissionsViewModel.appHubErrorsOf, and returns null.
 */
package app.profile.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;

import io.reactivex.functions.Function;

public class AppHubErrorMapper implements Function<Throwable, BaseModel<AppHub>> {

    public final NotificationPermissionsViewModel viewModel;

    public AppHubErrorMapper(NotificationPermissionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<AppHub> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        // postValue may be called from any thread, so this works whichever scheduler delivers the
        // error.
        NotificationPermissionsViewModel.appHubErrorsOf(viewModel).postValue(errorEvent);
        return null;
    }
}
