package app.rewards.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

/**
 * Raw RxJava map function used by claimReward that runs validateRewardDetail on each response. Its
 * ApiException moves the stream to its error path; otherwise the same BaseModel is passed on.
 */
public final class ValidateRewardDetailMapper implements Function {
    private final RewardViewModel target;

    public ValidateRewardDetailMapper(RewardViewModel target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        RewardViewModel viewModel = this.target;
        BaseModel model = (BaseModel)value;
        // The returned model is discarded, because the call matters only for whether it throws.
        viewModel.validateRewardDetail(model);
        return model;
    }
}
