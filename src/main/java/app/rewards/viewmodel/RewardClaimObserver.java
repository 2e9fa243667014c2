/*
 * Receives reward-claim results and passes the claim to the view model's claim LiveData only when
 * the result is non-null, successful and has data; subscription, errors and completion are
 * ignored.
 */
package app.rewards.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.rewards.new_models.RewardClaim;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RewardClaimObserver implements Observer<BaseModel<RewardClaim>> {
  public final RewardClaimViewModel viewModel;

  public RewardClaimObserver(RewardClaimViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSubscribe(Disposable d) {

  }

  @Override
  public void onNext(BaseModel<RewardClaim> rewardClaimBaseModel) {
    if(rewardClaimBaseModel != null) {
      if(rewardClaimBaseModel.isSuccessful()) {
        RewardClaim claim = rewardClaimBaseModel.getData();
        // postValue is used because onNext may run off the main thread, and LiveData delivers the
        // value on the main thread.
        if(claim != null)
          RewardClaimViewModel.getClaimLiveData(viewModel).postValue(rewardClaimBaseModel.getData());
      }
    }
  }

  @Override
  public void onError(Throwable e) {

  }

  @Override
  public void onComplete() {

  }
}
