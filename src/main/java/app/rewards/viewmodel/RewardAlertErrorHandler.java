/*
 * RxJava error function for RewardViewModel's claim stream that wraps the throwable in an
 * ErrorEvent tagged ERROR_ALERT and posts it to the view model's error LiveData before returning
 * null.
 */
package app.rewards.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.rewards.new_models.Reward;

import io.reactivex.functions.Function;

public class RewardAlertErrorHandler implements Function<Throwable, BaseModel<Reward>> {

    public final RewardViewModel viewModel;

    public RewardAlertErrorHandler(RewardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<Reward> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_ALERT);
        // postValue is required here because in claimReward this step runs before observeOn, on
        // the io thread.
        RewardViewModel.getErrorLiveData(viewModel).postValue(errorEvent);
        return null;
    }
}
