/*
 * Turns a failure in a user data stream into a view-type error event, posts it to the view model's
 * pending errors LiveData, and returns null as the replacement item.
 */
package app.profile.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;

public class UserDataViewErrorMapper implements io.reactivex.functions.Function<Throwable, BaseModel<UserData>> {

    public final ProfileViewModel viewModel;

    public UserDataViewErrorMapper(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<UserData> apply(Throwable throwable) throws Exception {

        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);

        ProfileViewModel.getPendingErrorsOf(viewModel).postValue(event);

        return null;
    }
}
