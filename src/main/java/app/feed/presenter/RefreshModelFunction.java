/*
 * Rx mapping step that passes each BaseModel to the presenter's storeResult and then emits the
 * same model unchanged.
 */
package app.feed.presenter;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class RefreshModelFunction implements Function {
    private final FeedItemPresenter repository;

    public RefreshModelFunction(FeedItemPresenter repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // The item is cast because the Function type is raw; anything other than a BaseModel
        // throws ClassCastException here.
        BaseModel model = (BaseModel) o;
        this.repository.storeResult(model);
        return model;
    }
}
