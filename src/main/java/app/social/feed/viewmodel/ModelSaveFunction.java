/*
 * RxJava mapping step that treats each item as a BaseModel, runs the feed view model's channel
 * validation on it and passes the same object on. An item that is not a BaseModel fails the stream
 * with a ClassCastException.
 */
package app.social.feed.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class ModelSaveFunction implements Function {
    private final FeedViewModel feedViewModel;

    public ModelSaveFunction(FeedViewModel feedViewModel) {
        this.feedViewModel = feedViewModel;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        BaseModel model = (BaseModel) obj;
        feedViewModel.validateChannels(model);
        return model;
    }
}
