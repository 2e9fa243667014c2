/*
 * Turns a failed reward-claim stream into an error event that the view model's error LiveData
 * shows as an error view, and returns null in place of a claim.
 */
package app.rewards.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.rewards.new_models.RewardClaim;

import io.reactivex.functions.Function;

public class ClaimErrorMapper implements Function<Throwable, BaseModel<RewardClaim>> {
  public final RewardClaimViewModel viewModel;

  public ClaimErrorMapper(RewardClaimViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public BaseModel<RewardClaim> apply(Throwable throwable) throws Exception {
    ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
    // postValue lets this run on a background thread.
    RewardClaimViewModel.getErrorLiveData(viewModel).postValue(errorEvent);
    return null;
  }
}
