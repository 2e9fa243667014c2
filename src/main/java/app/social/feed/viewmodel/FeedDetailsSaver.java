/*
 * Raw map function that casts each item to BaseModel, passes it to
 * SocialFeedDetailViewModel.validateFeedData and emits the same instance. If validateFeedData
 * throws, the exception makes the stream error instead of emitting. An item that is not a
 * BaseModel fails with ClassCastException.
 */
package app.social.feed.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class FeedDetailsSaver implements Function {
    private final SocialFeedDetailViewModel detailsViewModel;

    public FeedDetailsSaver(SocialFeedDetailViewModel viewModel) {
        detailsViewModel = viewModel;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        BaseModel model = (BaseModel) obj;
        detailsViewModel.validateFeedData(model);
        return model;
    }
}
