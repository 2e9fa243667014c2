/*
 * Wraps the view model's permission check as an RxJava map step: it casts the input, lets
 * validatePermissions throw on a bad response, and passes the same object on.
 */
package app.profile.viewmodel;

import com.cybenex.base.BaseModel;

public final  class NotificationPermissionValidator implements io.reactivex.functions.Function {
    private final NotificationPermissionsViewModel owner;
    public NotificationPermissionValidator(NotificationPermissionsViewModel owner) {
        this.owner = owner;
    }
    @Override
    public final Object apply(Object input) throws  Exception {
        NotificationPermissionsViewModel viewModel = this.owner;
        BaseModel model = (BaseModel)input;
        viewModel.validatePermissions(model);
        return model;
    }
}
