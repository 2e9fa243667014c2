/*
 * Final subscriber for user list streams. It posts each received list, including an empty list
 * produced by an error fallback, to the user list view model's search users LiveData, and it
 * forwards any error to the view model's logLoadError.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.model.UserData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UserListObserver implements Observer<List<UserData>> {
  public final UserListViewModel viewModel;

  public UserListObserver(UserListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(List<UserData> userData) {
    viewModel.getSearchUsers().postValue(userData);
  }

  @Override
  public void onError(Throwable e) {
    viewModel.logLoadError(viewModel, e);
  }

  @Override
  public void onComplete() {
  }
}
