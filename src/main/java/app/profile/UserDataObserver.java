/*
 * Subscriber for submitForm in UserProfileViewModel. On a response with non-null data it clears
 * the loading flag and posts the data into profileData. Null responses, errors and completion are
 * ignored.
 */
package app.profile;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserDataObserver implements Observer<BaseModel<UserData>> {
    public final UserProfileViewModel viewModel;

    public UserDataObserver(UserProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<UserData> userData) {
        if (userData != null && userData.getData() != null) {
            UserProfileViewModel.setLoading(viewModel, false);
            UserProfileViewModel.getProfileDataSource(viewModel).postValue(userData.getData());
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
