/*
 * RxJava error function for RewardClaimListViewModel.fetchRewards that wraps the throwable in an
 * ErrorEvent tagged ERROR_VIEW and posts it to the view model's error LiveData, then returns null.
 */
package app.rewards.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.rewards.new_models.RewardClaim;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class RewardClaimListErrorHandler implements Function<Throwable, BaseModel<ArrayList<RewardClaim>>> {

    public final RewardClaimListViewModel viewModel;

    public RewardClaimListErrorHandler(RewardClaimListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<ArrayList<RewardClaim>> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        // Because map sits upstream of onErrorReturn, the errors that arrive here include network
        // failures and the AppException from validateRewardList.
        RewardClaimListViewModel.getErrorLiveData(viewModel).postValue(errorEvent);
        return null;
    }
}
