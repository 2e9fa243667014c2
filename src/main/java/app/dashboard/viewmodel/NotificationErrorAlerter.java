/*
 * Turns a details-load failure into an ERROR_ALERT event on the view model's errorToast and hands
 * back a new BaseModel, so the details observer gets onNext instead of onError and posts only if
 * it has data.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDetails;

import io.reactivex.functions.Function;

public class NotificationErrorAlerter implements Function<Throwable, BaseModel<NotificationDetails>> {
    public final NotificationViewModel viewModel;

    public NotificationErrorAlerter(NotificationViewModel vm) {
        this.viewModel = vm;
    }

    @Override
    public BaseModel<NotificationDetails> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_ALERT);
        NotificationViewModel.errorOfThird(viewModel).postValue(errorEvent);
        return new BaseModel<>();
    }
}
