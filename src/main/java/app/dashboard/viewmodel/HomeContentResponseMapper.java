/*
 * Casts each content response to BaseModel, runs HomeFeedViewModel.processContentResponse on it
 * and emits the same object, which makes it the map step of loadContent. When
 * processContentResponse throws, the map step fails and the chain's onErrorReturn takes over.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class HomeContentResponseMapper implements Function {

    private final HomeFeedViewModel viewModel;

    public HomeContentResponseMapper(HomeFeedViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object result) throws Exception {

        BaseModel model = (BaseModel) result;

        // Processes the response as a side effect and returns the same model unchanged.
        viewModel.processContentResponse(model);

        return model;
    }
}
