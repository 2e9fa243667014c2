/*
 * Rx mapping step that hands each BaseModel to the presenter's checkTranslation, then emits that
 * same model unchanged.
 */
package app.feed.presenter;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class CacheModelFunction implements Function {
    private final FeedItemPresenter repository;

    public CacheModelFunction(FeedItemPresenter repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // Raw Function type, so the item is cast here; a non-BaseModel item throws
        // ClassCastException.
        BaseModel model = (BaseModel) o;
        this.repository.checkTranslation(model);
        return model;
    }
}
