/*
 * Error fallback for a user data request. It reports the failure through
 * UserProfileViewModel.errorsOf as an ERROR_VIEW event and returns an empty BaseModel, so the
 * stream emits a value rather than an error.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;

import io.reactivex.functions.Function;

public class UserDataErrorMapper implements Function<Throwable, BaseModel<UserData>> {

    public final UserProfileViewModel viewModel;

    public UserDataErrorMapper(UserProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<UserData> apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        UserProfileViewModel.errorsOf(viewModel).postValue(event);
        return new BaseModel<>();
    }
}
