/*
 * Raw map step for loadTermsAction. It runs checkTermsAlert on each response and passes the same
 * object on, so a failed check surfaces as an error for TermsAlertErrorHandler.
 */
package app.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

final class TermsCheckFunction implements Function {

  private final TermsOfServiceViewModel viewModel;

  TermsCheckFunction(TermsOfServiceViewModel termsOfServiceViewModel) {
    this.viewModel = termsOfServiceViewModel;
  }

  public final Object apply(Object response) throws Exception {
    // The return value is ignored; only the exception thrown by checkTermsAlert matters.
    this.viewModel.checkTermsAlert((BaseModel) response);
    return response;
  }
}
