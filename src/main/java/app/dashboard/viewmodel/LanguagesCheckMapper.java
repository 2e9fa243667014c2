/*
 * Used as a map step. Each item must be a BaseModel or the cast throws ClassCastException, and any
 * exception from validateLanguages also fails the map, which sends the stream to its error path.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

/**
 * Raw RxJava function that checks the languages of the model through the view model and then
 * passes the same model on unchanged.
 */
public final class LanguagesCheckMapper implements Function {
    private final UserProfileViewModel viewModel;

    public LanguagesCheckMapper(UserProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        BaseModel model = (BaseModel) it;
        viewModel.validateLanguages(model);
        return model;
    }
}
