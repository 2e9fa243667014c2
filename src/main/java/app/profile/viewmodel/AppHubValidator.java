package app.profile.viewmodel;

import com.cybenex.base.BaseModel;

/**
 * Map and validate the response and send error codes on failed responses to UI
 */
public final  class AppHubValidator implements io.reactivex.functions.Function {
    /**
     * Any exception from validateAppHub flows on to onErrorReturn.
     */
    private final NotificationPermissionsViewModel owner;
    public AppHubValidator(NotificationPermissionsViewModel owner) {
        this.owner = owner;
    }
    @Override
    public final Object apply(Object input) throws Exception {
        NotificationPermissionsViewModel viewModel = this.owner;
        BaseModel model = (BaseModel)input;
        viewModel.validateAppHub(model);
        return model;
    }
}
