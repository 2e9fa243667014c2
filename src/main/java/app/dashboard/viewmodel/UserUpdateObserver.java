/*
 * An RxJava observer for a user update that publishes the returned UserData into the holder
 * obtained through UserProfileViewModel.profileOf.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Posts user data to profileOf only for a non-null, successful response with data; anything else,
 * including the empty model from the error mappers, is ignored.
 */
public class UserUpdateObserver implements Observer<BaseModel<UserData>> {

    public final UserProfileViewModel viewModel;

    public UserUpdateObserver(UserProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<UserData> response) {
        // All three checks guard the post. A null response, an unsuccessful one, or a successful
        // one without data leaves the shown profile untouched.
        if (response!=null && response.isSuccessful() && response.getData()!=null ) {
            UserProfileViewModel.profileOf(viewModel).postValue(response.getData());
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
