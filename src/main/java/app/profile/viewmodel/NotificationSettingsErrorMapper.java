/*
 * Handles errors on the permission-update path the same way as the fetch mapper. A throwable
 * becomes an ERROR_VIEW ErrorEvent that is posted to the LiveData from updatePermissionsErrorsOf,
 * and apply returns null.
 */
package app.profile.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.settings.models.NotificationPermissionRequestModel;

import io.reactivex.functions.Function;

public class NotificationSettingsErrorMapper implements Function<Throwable, BaseModel<NotificationPermissionRequestModel>> {

    public final NotificationPermissionsViewModel viewModel;

    public NotificationSettingsErrorMapper(NotificationPermissionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<NotificationPermissionRequestModel> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable,ErrorType.ERROR_VIEW);
        // Because postValue is used, this can run on a background thread; rapid repeated errors
        // may collapse to the last one by the time observers see them.
        NotificationPermissionsViewModel.updatePermissionsErrorsOf(viewModel).postValue(errorEvent);
        return null;
    }
}
