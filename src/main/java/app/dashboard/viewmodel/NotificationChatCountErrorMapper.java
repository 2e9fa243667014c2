/*
 * Error fallback for the notification and chat count request. It wraps the failure as an ERROR_LOG
 * event on DashboardViewModel's requestError LiveData, then returns an empty BaseModel so the
 * subscriber gets a value instead of an error.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.NotificationChatCount;

import io.reactivex.functions.Function;

public class NotificationChatCountErrorMapper implements
        Function<Throwable, BaseModel<NotificationChatCount>> {

    public final DashboardViewModel viewModel;

    public NotificationChatCountErrorMapper(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<NotificationChatCount> apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_LOG);
        viewModel.requestError.postValue(event);
        return new BaseModel<>();
    }
}
