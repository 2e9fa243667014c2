/*
 * Handles a failed notification list load by marking the view model as on its first load again and
 * posting an ERROR_VIEW event to errorToast, then returning null in place of a model.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.notificationmodels.Notification;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class NotificationErrorHandler implements Function<Throwable, BaseModel<ArrayList<Notification>>> {

    public final NotificationViewModel viewModel;

    public NotificationErrorHandler(NotificationViewModel vm) {
        this.viewModel = vm;
    }

    @Override
    public BaseModel<ArrayList<Notification>> apply(Throwable throwable) throws Exception {
        // Set before the event is posted, so code reacting to the error already sees firstLoad as
        // true.
        NotificationViewModel.setFirstLoad(viewModel, true);
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        NotificationViewModel.errorOfFourth(viewModel).postValue(errorEvent);
        return null;
    }
}
