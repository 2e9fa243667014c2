/*
 * Final step of fetchUserGroups on the main thread: posts the group list to the view model's user
 * groups LiveData only when the response is non-null, successful and has a non-empty list. The
 * other callbacks are empty, so failures reach the UI only through the error mapper earlier in the
 * stream.
 */
package app.profile.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.settings.models.UserGroupModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Observer for userGroups
 */
public class UserGroupsObserver implements io.reactivex.Observer<BaseModel<ArrayList<UserGroupModel>>> {

    public final UserGroupsViewModel viewModel;

    public UserGroupsObserver(UserGroupsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * @param arrayListBaseModel
     */
    @Override
    public void onNext(BaseModel<ArrayList<UserGroupModel>> arrayListBaseModel) {
        if (arrayListBaseModel != null) {
            if (arrayListBaseModel.isSuccessful()) {
                // An empty list is not posted, so observers keep the previous value.
                if (arrayListBaseModel.getData() != null && !arrayListBaseModel.getData().isEmpty()) {
                    UserGroupsViewModel.userGroupsLiveDataOf(viewModel).postValue(arrayListBaseModel.getData());
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
