/*
 * RxJava error function bound to a RewardListViewModel that wraps the throwable in an ErrorEvent
 * tagged ERROR_ALERT, posts it to the view model's errorData and returns null.
 */
package app.rewards.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.rewards.new_models.Reward;

import io.reactivex.functions.Function;

public class RewardErrorHandler implements Function<Throwable, BaseModel<Reward>> {

    public final RewardListViewModel viewModel;

    public RewardErrorHandler(RewardListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<Reward> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_ALERT);
        // postValue accepts calls from any thread, so this works on whichever thread onErrorReturn
        // runs.
        viewModel.errorData.postValue(errorEvent);
        return null;
    }
}
