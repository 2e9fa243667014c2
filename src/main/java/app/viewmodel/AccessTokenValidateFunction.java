/*
 * Raw RxJava Function that runs SessionViewModel.validateAccessToken on each emitted item as a
 * pass-through step.
 */
package app.viewmodel;

import app.error.ApiException;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

/**
 * Hands the response to the view model's check and returns it unchanged. The check fails by
 * throwing.
 */
final class AccessTokenValidateFunction implements Function {

  private final SessionViewModel viewModel;

  AccessTokenValidateFunction(SessionViewModel sessionViewModel) {
    this.viewModel = sessionViewModel;
  }

  public final Object apply(Object response) throws ApiException {
    // Items that are not BaseModel fail on this cast, and the stream reports that as an error.
    this.viewModel.validateAccessToken((BaseModel) response);
    return response;
  }
}
