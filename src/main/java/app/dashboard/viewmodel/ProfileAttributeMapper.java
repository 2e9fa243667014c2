/*
 * Raw-typed Rx map step that casts each response to BaseModel and returns the result of the user
 * profile view model's processProfileAttributes. Any other input type fails with a
 * ClassCastException.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class ProfileAttributeMapper implements Function {
  private final UserProfileViewModel viewModel;

  public ProfileAttributeMapper(UserProfileViewModel userProfileViewModel) {
    this.viewModel = userProfileViewModel;
  }

  @Override
  public final Object apply(Object response) throws Exception {
    return viewModel.processProfileAttributes((BaseModel) response);
  }
}
