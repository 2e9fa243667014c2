/*
 * Posts user data to the UserProfileViewModel's live data only when the response exists, reports
 * success and carries data; anything else, and every stream error, completion or subscription, is
 * ignored.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserDataObserver implements Observer<BaseModel<UserData>> {
    public final UserProfileViewModel viewModel;

    public UserDataObserver(UserProfileViewModel vm) {
        this.viewModel = vm;
    }

    @Override
    public void onNext(BaseModel<UserData> userDataBaseModel) {
        // Unlike the notification observers, this also checks isSuccessful, so failed responses
        // that still carry data are dropped too.
        if (userDataBaseModel!=null && userDataBaseModel.isSuccessful() && userDataBaseModel.getData()!=null) {
            UserProfileViewModel.userDataOf(viewModel).postValue(userDataBaseModel.getData());
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
