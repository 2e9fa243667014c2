/*
 * Receives each page of reacting users from LikeViewModel.loadUsers and posts non-empty pages to
 * the users LiveData. The empty list from the loadUsers error path is skipped, so the screen keeps
 * its list and relies on the posted error event. Errors reaching onError are only logged.
 */
package app.content.viewmodel;

import com.cybenex.base.model.UserData;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.List;

public class UsersObserver implements Observer<List<UserData>>
{
    public final LikeViewModel viewModel;

    public UsersObserver(LikeViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe(Disposable d) { }

    @Override public void onNext(List<UserData> userData)
    {
        if (!userData.isEmpty()) {
            viewModel.getUsersLiveData().postValue(userData);
        }
    }

    @Override public void onError(Throwable e)
    {
        viewModel.logError(e);
    }

    @Override public void onComplete() { }
}
