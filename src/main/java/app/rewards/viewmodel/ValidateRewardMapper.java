/*
 * Raw RxJava map function that hands each response to RewardListViewModel.validateReward. Any
 * exception propagates out of apply; otherwise the same BaseModel passes on.
 */
package app.rewards.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class ValidateRewardMapper implements Function {
    private final RewardListViewModel target;

    public ValidateRewardMapper(RewardListViewModel target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        RewardListViewModel viewModel = this.target;
        BaseModel model = (BaseModel)value;
        viewModel.validateReward(model);
        return model;
    }
}
