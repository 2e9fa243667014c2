/*
 * Raw RxJava map function that runs validateRewardList on each claim-list response. A thrown
 * exception ends the stream with an error; otherwise the same BaseModel passes on unchanged.
 */
package app.rewards.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class ValidateRewardClaimListMapper implements Function {
    private final RewardClaimListViewModel target;

    public ValidateRewardClaimListMapper(RewardClaimListViewModel target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        RewardClaimListViewModel viewModel = this.target;
        BaseModel model = (BaseModel)value;
        // The validator's return value is ignored, because only its exception and its hasNextPage
        // update matter.
        viewModel.validateRewardList(model);
        return model;
    }
}
