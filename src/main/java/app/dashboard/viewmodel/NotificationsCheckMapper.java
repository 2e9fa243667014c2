package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class NotificationsCheckMapper implements Function {

    private final NotificationViewModel hubRepository;

    public NotificationsCheckMapper(NotificationViewModel hubRepository) {

        this.hubRepository = hubRepository;
    }

    @Override
    public final Object apply(Object result) throws Exception {

        BaseModel model = (BaseModel) result;

        // Validates notifications as a side effect and returns the model unchanged.
        hubRepository.validateNotifications(model);

        return model;
    }
}
