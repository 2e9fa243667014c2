/*
 * Map step that casts each item to BaseModel and hands it to validateSearchResults on the search
 * view model. The same object is passed downstream, and any exception becomes a stream error.
 */
package app.social.feed.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class ModelMapperFunction implements Function {
    private final SearchViewModel searchViewModel;

    public ModelMapperFunction(SearchViewModel searchViewModel) {
        this.searchViewModel = searchViewModel;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        BaseModel baseModel = (BaseModel) o;
        searchViewModel.validateSearchResults(baseModel);
        return baseModel;
    }
}
