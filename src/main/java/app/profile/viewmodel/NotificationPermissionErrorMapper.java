/*
 * Error handler for a notification-permission fetch stream. apply wraps any throwable as an
 * ERROR_VIEW ErrorEvent, posts it to the LiveData from fetchPermissionsErrorsOf on the held view
 * model, and returns null.
 */
package app.profile.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.settings.models.NotificationPermissionRequestModel;

import io.reactivex.functions.Function;

public class NotificationPermissionErrorMapper implements Function<Throwable, BaseModel<NotificationPermissionRequestModel>> {

    public final NotificationPermissionsViewModel viewModel;

    public NotificationPermissionErrorMapper(NotificationPermissionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<NotificationPermissionRequestModel> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable,ErrorType.ERROR_VIEW);
        // postValue is allowed off the main thread. If several posts land before the main thread
        // runs, observers see only the last one.
        NotificationPermissionsViewModel.fetchPermissionsErrorsOf(viewModel).postValue(errorEvent);
        return null;
    }
}
