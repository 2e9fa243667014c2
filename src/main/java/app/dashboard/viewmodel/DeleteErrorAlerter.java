/*
 * Handles a failed notification delete: it posts an ERROR_ALERT event to the view model's
 * errorEvents, not the errorToast used by the other notification calls, and returns a new
 * BaseModel so the stream ends normally.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDeleteResult;

import io.reactivex.functions.Function;

public class DeleteErrorAlerter implements Function<Throwable, BaseModel<NotificationDeleteResult>> {

    public final NotificationViewModel viewModel;

    public DeleteErrorAlerter(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<NotificationDeleteResult> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_ALERT);
        NotificationViewModel.deleteErrorOf(viewModel).postValue(errorEvent);
        return new BaseModel<>();
    }
}
