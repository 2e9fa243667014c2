package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class HomeContentResponseMapper implements Function {

    private final HomeFeedViewModel configRepository;

    public HomeContentResponseMapper(HomeFeedViewModel configRepository) {

        this.configRepository = configRepository;
    }

    @Override
    public final Object apply(Object result) throws Exception {

        BaseModel model = (BaseModel) result;

        // Processes the response as a side effect and returns the same model unchanged.
        configRepository.processContentResponse(model);

        return model;
    }
}
