/*
 * Raw RxJava map function that hands each response to RewardListViewModel.validateRewards. Any
 * exception from that call propagates out of apply; otherwise the input BaseModel is returned
 * unchanged.
 */
package app.rewards.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class ValidateRewardListMapper implements Function {
    private final RewardListViewModel target;

    public ValidateRewardListMapper(RewardListViewModel target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        RewardListViewModel viewModel = this.target;
        BaseModel model = (BaseModel)value;
        viewModel.validateRewards(model);
        return model;
    }
}
