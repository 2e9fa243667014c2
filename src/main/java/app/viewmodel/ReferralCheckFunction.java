/*
 * Raw map step for loadReferral. It runs checkReferral on each response and passes the same object
 * downstream, so a failed check leaves map as an error for the onErrorReturn step.
 */
package app.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

final class ReferralCheckFunction implements Function {

  private final ReferralViewModel viewModel;

  ReferralCheckFunction(ReferralViewModel referralViewModel) {
    this.viewModel = referralViewModel;
  }

  public final Object apply(Object response) throws Exception {
    // The return value of checkReferral is ignored; the call matters only for the exception it may
    // throw.
    this.viewModel.checkReferral((BaseModel) response);
    return response;
  }
}
