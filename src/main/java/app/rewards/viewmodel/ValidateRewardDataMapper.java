/*
 * Raw RxJava map function used by fetchRewardDetail that runs validateRewardData on each response.
 * A rejection throws into the stream's error path; otherwise the input passes on unchanged.
 */
package app.rewards.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class ValidateRewardDataMapper implements Function {
    private final RewardViewModel target;

    public ValidateRewardDataMapper(RewardViewModel target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        RewardViewModel viewModel = this.target;
        BaseModel model = (BaseModel)value;
        viewModel.validateRewardData(model);
        return model;
    }
}
