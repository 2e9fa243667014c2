package app.profile.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;

import e.a.b.b_2;

public class UserDataObserver implements e.a.t<BaseModel<UserData>> {

    public final ProfileViewModel viewModel;

    public UserDataObserver(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(b_2 d) {

    }

    @Override
    public void onNext(BaseModel<UserData> userDataBaseModel) {

        // This does not check isSuccessful, so any response that carries data is published.
        if (userDataBaseModel != null && userDataBaseModel.getData() != null) {
            ProfileViewModel.getProfileDataOf(viewModel).Fa(userDataBaseModel.getData());
        }
    }

    @Override
    public void onError(Throwable e) {


    }

    @Override
    public void onComplete() {

    }
}
