/*
 * Raw RxJava map function that runs RewardClaimViewModel.validateClaim on each response. A
 * rejection throws into the stream's error path; otherwise the same BaseModel is passed on.
 */
package app.rewards.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class ValidateRewardClaimMapper implements Function {
    private final RewardClaimViewModel target;

    public ValidateRewardClaimMapper(RewardClaimViewModel target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        RewardClaimViewModel viewModel = this.target;
        // A value that is not a BaseModel fails this cast with a ClassCastException.
        BaseModel model = (BaseModel)value;
        viewModel.validateClaim(model);
        return model;
    }
}
