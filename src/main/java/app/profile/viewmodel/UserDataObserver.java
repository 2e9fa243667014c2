/*
 * Posts the data of each user data response to the view model's profile LiveData whenever both the
 * response and its data are non-null. Unlike the other observers here it does not check the
 * success flag, and onError does nothing.
 */
package app.profile.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;

import io.reactivex.disposables.Disposable;

public class UserDataObserver implements io.reactivex.Observer<BaseModel<UserData>> {

    public final ProfileViewModel viewModel;

    public UserDataObserver(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<UserData> userDataBaseModel) {

        if (userDataBaseModel != null && userDataBaseModel.getData() != null) {
            ProfileViewModel.getProfileDataOf(viewModel).postValue(userDataBaseModel.getData());
        }
    }

    @Override
    public void onError(Throwable e) {


    }

    @Override
    public void onComplete() {

    }
}
