/*
 * Receives user-data responses and copies their UserData into AccountViewModel.userData. The
 * subscribe, error and completion callbacks do nothing.
 */
package app.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserDataObserver implements Observer<BaseModel<UserData>> {
    public final AccountViewModel viewModel;

    public UserDataObserver(AccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<UserData> baseModel) {
        // As in PermissionsObserver, isSuccessful is not checked; any non-null model that carries
        // data is published through postValue.
        if (baseModel != null && baseModel.getData() != null) {
            viewModel.userData.postValue(baseModel.getData());
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
