/*
 * Map step for postComment. It casts the item to BaseModel and runs prepareDetailsModel, which may
 * throw. The same object is passed downstream and the method's return value is ignored.
 */
package app.social.feed.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class ModelDetailsFunction implements Function {

    private final SocialFeedDetailViewModel viewModel;

    public ModelDetailsFunction(SocialFeedDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        BaseModel baseModel = (BaseModel) o;
        viewModel.prepareDetailsModel(baseModel);
        return baseModel;
    }
}
