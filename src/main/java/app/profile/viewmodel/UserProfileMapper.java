/*
 * Wraps the view model's processUpdateModel as an untyped RxJava map step: the input is cast to a
 * response model, processed, and returned as the same object.
 */
package app.profile.viewmodel;

import com.cybenex.base.BaseModel;

public final  class UserProfileMapper implements io.reactivex.functions.Function {
    private final ProfileViewModel owner;
    public UserProfileMapper(ProfileViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object input) throws Exception {
        ProfileViewModel viewModel = this.owner;
        BaseModel model = (BaseModel)input;
        viewModel.processUpdateModel(model);
        return model;
    }
}
