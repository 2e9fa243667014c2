/*
 * Raw map step for fetchRequestKey. It runs checkRequestKey on each response and passes the same
 * object on; a failed check becomes an error for RequestKeyErrorHandler.
 */
package app.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

final class RequestKeyCheckFunction implements Function {

  private final RequestKeyViewModel viewModel;

  RequestKeyCheckFunction(RequestKeyViewModel requestKeyViewModel) {
    this.viewModel = requestKeyViewModel;
  }

  public final Object apply(Object response) throws Exception {
    // The check's return value is ignored; only a thrown exception changes the flow.
    this.viewModel.checkRequestKey((BaseModel) response);
    return response;
  }
}
