/*
 * Wraps the view model's processProfileModel as an untyped RxJava map step: the input is cast to a
 * response model, processed, and returned as the same object.
 */
package app.profile.viewmodel;

import com.cybenex.base.BaseModel;

public final  class UserDataValidator implements io.reactivex.functions.Function {
    private final ProfileViewModel owner;
    public UserDataValidator(ProfileViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object input) throws Exception {

        ProfileViewModel viewModel = this.owner;
        BaseModel model = (BaseModel)input;
        viewModel.processProfileModel(model);
        return model;
    }
}
