/*
 * Casts each emitted item to BaseModel, has NotificationViewModel.validateNotifications check it,
 * and emits the same object. An exception from the cast or the check fails the map step and ends
 * the stream with that error.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class NotificationsCheckMapper implements Function {

    private final NotificationViewModel viewModel;

    public NotificationsCheckMapper(NotificationViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object result) throws Exception {

        BaseModel model = (BaseModel) result;

        // Validates notifications as a side effect and returns the model unchanged.
        viewModel.validateNotifications(model);

        return model;
    }
}
