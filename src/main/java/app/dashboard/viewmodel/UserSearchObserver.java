/*
 * An RxJava observer that feeds each user-search result page into UserListViewModel's userList
 * through postValue, so delivery may come from any thread.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.model.UserData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Delivers search-observer results into the view model's userList; errors are only logged.
 */
public class UserSearchObserver implements Observer<List<UserData>> {

    private final UserListViewModel viewModel;

    public UserSearchObserver(UserListViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<UserData> response) {

        // An empty page is passed on too: as a query's first page it clears the shown list.
        viewModel.userList.postValue(response);
    }

    @Override
    public void onError(Throwable e) {

        // Errors go to the view model's static logSearchError with this instance passed in, and
        // userList keeps its last value.
        UserListViewModel.logSearchError(viewModel, e);
    }

    /**
     * Nothing to do on completion, because every page was already posted in onNext.
     */
    @Override
    public void onComplete() {

    }
}
