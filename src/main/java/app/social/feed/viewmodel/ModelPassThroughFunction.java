/*
 * Map step that casts each item to BaseModel and hands it to validateFeedDetails on the feed view
 * model. The same object is passed downstream, and any thrown exception becomes a stream error.
 */
package app.social.feed.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class ModelPassThroughFunction implements Function {
    private final FeedViewModel feedViewModel;

    public ModelPassThroughFunction(FeedViewModel feedViewModel) {
        this.feedViewModel = feedViewModel;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        BaseModel baseModel = (BaseModel) o;
        feedViewModel.validateFeedDetails(baseModel);
        return baseModel;
    }
}
