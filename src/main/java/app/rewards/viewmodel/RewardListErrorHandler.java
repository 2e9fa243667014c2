/*
 * RxJava error function bound to a RewardListViewModel that wraps the throwable in an ErrorEvent
 * tagged ERROR_VIEW, posts it through the static errorsOf accessor and returns null.
 */
package app.rewards.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.rewards.new_models.Reward;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class RewardListErrorHandler implements Function<Throwable, BaseModel<ArrayList<Reward>>> {

    public final RewardListViewModel viewModel;

    public RewardListErrorHandler(RewardListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<ArrayList<Reward>> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        // postValue is used so the post can happen on the background thread where the error
        // surfaced.
        RewardListViewModel.errorsOf(viewModel).postValue(errorEvent);
        return null;
    }
}
