/*
 * Main-thread observer for FeedViewModel.loadUsers that posts each user list to userList without
 * any check. This includes the empty list that validateUsers substitutes for null data. Errors are
 * ignored, so userList keeps its last value after a failure.
 */
package app.social.feed.viewmodel;

import com.cybenex.base.model.UserData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UserListObserver implements Observer<List<UserData>> {
    public final FeedViewModel viewModel;

    public UserListObserver(FeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<UserData> list) {
        FeedViewModel.userListOf(viewModel).postValue(list);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
