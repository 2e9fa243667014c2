/*
 * Rx error fallback for user list loads. It posts the throwable to the user list view model's load
 * error LiveData as a view error and returns an empty list, so the subscriber still receives a
 * value instead of an error.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.model.UserData;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class UserListErrorMapper implements Function<Throwable, List<UserData>> {
  public final UserListViewModel viewModel;
  public UserListErrorMapper(UserListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public List<UserData> apply(Throwable t) throws Exception {
    ErrorEvent errorEvent = new ErrorEvent(t, ErrorType.ERROR_VIEW);
    viewModel.getLoadError().postValue(errorEvent);
    return new ArrayList<>();
  }
}
