/*
 * Turns a failure in a user data stream into an alert-type error event, posts it to the view
 * model's error events LiveData, and returns null as the replacement item.
 */
package app.profile.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;

public class UserDataAlertErrorMapper implements io.reactivex.functions.Function<Throwable, BaseModel<UserData>> {

    public final ProfileViewModel viewModel;

    public UserDataAlertErrorMapper(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<UserData> apply(Throwable throwable) throws Exception {

        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_ALERT);

        viewModel.errorEvents.postValue(event);
        return null;
    }
}
