/*
 * Raw-typed Rx map step that casts each response to BaseModel and runs the user profile view
 * model's validateUserData on it. A failed validation throws, which sends the stream to its error
 * handling.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class UserDataValidator implements Function {
    private final UserProfileViewModel viewModel;

    public UserDataValidator(UserProfileViewModel userProfileViewModel) {
        this.viewModel = userProfileViewModel;
    }

    @Override
    public final Object apply(Object response) throws Exception {
        return this.viewModel.validateUserData((BaseModel) response);
    }
}
