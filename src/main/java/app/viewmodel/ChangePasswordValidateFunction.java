/*
 * Raw RxJava map step for the change-password flow: each item is cast to BaseModel and checked,
 * and any exception from the check becomes a stream error.
 */
package app.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

/**
 * Passes the model to the view model's validateResponse and returns the same object if no
 * exception is thrown.
 */
final class ChangePasswordValidateFunction implements Function {

  private final ChangePasswordViewModel viewModel;

  ChangePasswordValidateFunction(ChangePasswordViewModel changePasswordViewModel) {
    this.viewModel = changePasswordViewModel;
  }

  public final Object apply(Object response) throws Exception {
    // A non-BaseModel item fails on the cast before validateResponse runs.
    this.viewModel.validateResponse((BaseModel) response);
    return response;
  }
}
