package app.rewards.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

/**
 * Raw Function that validates a reward list and passes it through unchanged.
 */
public final class ValidateRewardListMapper implements Function {
    private final RewardViewModel2 target;

    public ValidateRewardListMapper(RewardViewModel2 target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        RewardViewModel2 viewModel = this.target;
        BaseModel model = (BaseModel)value;
        // Validation acts only by throwing; its result is ignored.
        viewModel.validateRewards(model);
        return model;
    }
}
