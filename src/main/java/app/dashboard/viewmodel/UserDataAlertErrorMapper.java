/*
 * Error fallback for a user data request. It posts the failure as an ERROR_ALERT event through
 * UserProfileViewModel.errorsOf and returns an empty BaseModel; only the error type differs from
 * UserDataErrorMapper.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;

import io.reactivex.functions.Function;

public class UserDataAlertErrorMapper implements Function<Throwable, BaseModel<UserData>> {

    public final UserProfileViewModel viewModel;

    public UserDataAlertErrorMapper(UserProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<UserData> apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_ALERT);
        UserProfileViewModel.errorsOf(viewModel).postValue(event);
        return new BaseModel<>();
    }
}
