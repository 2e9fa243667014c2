/*
 * Final subscriber of the user-search chain in ShareViewModel, passing each mapped list to the
 * view model's user list LiveData.
 */
package app.chat.group;

import com.cybenex.base.model.UserData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The type User list observer.
 */
public class UserListObserver implements Observer<List<UserData>> {

    private final ShareViewModel viewModel;

    /**
     * Instantiates a new User list observer.
     *
     * @param viewModel the view model
     */
    public UserListObserver(ShareViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The Disposable is not stored, so this observer cannot cancel a running search.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<UserData> userData) {
        // Empty lists are not posted, so an empty or failed search leaves the previously shown
        // users in place.
        if (!userData.isEmpty())
            viewModel.getUserListLiveData().postValue(userData);

    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged through the view model, and no LiveData changes.
        viewModel.Log(e);
    }

    @Override
    public void onComplete() {

    }

}
