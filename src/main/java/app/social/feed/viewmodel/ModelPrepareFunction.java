/*
 * Map step for flagContent and updateLikeStatus. It casts the item to BaseModel and runs
 * bindFeedData, which throws on null, failed or data-less models. The same object is passed on.
 */
package app.social.feed.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class ModelPrepareFunction implements Function {
    private final SocialFeedDetailViewModel viewModel;

    public ModelPrepareFunction(SocialFeedDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        BaseModel baseModel = (BaseModel) o;
        viewModel.bindFeedData(baseModel);
        return baseModel;
    }
}
