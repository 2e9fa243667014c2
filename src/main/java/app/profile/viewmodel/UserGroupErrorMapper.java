/*
 * Serves as the onErrorReturn step of fetchUserGroups: any failure, including an AppException
 * thrown by validateUserGroups, is wrapped in a view-type error event and posted to the view
 * model's error toast LiveData, and null is returned.
 */
package app.profile.viewmodel;

import app.error.ErrorType;
import app.error.ErrorEvent;

import com.cybenex.base.BaseModel;
import com.cybenex.settings.models.UserGroupModel;

import java.util.ArrayList;

public class UserGroupErrorMapper implements io.reactivex.functions.Function<Throwable, BaseModel<ArrayList<UserGroupModel>>> {

    public final UserGroupsViewModel viewModel;

    public UserGroupErrorMapper(UserGroupsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<ArrayList<UserGroupModel>> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        UserGroupsViewModel.errorToastOf(viewModel).postValue(errorEvent);
        return null;
    }
}
