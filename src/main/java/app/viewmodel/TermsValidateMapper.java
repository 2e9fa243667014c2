/*
 * Typed RxJava map step over terms-of-service responses: checkTerms inspects each model as a side
 * effect, and the same instance continues downstream, so later steps see any changes checkTerms
 * made to it.
 */
package app.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;

import io.reactivex.functions.Function;

/**
 * Runs the terms check as a side step and passes the same model on unchanged.
 */
public final class TermsValidateMapper implements Function<BaseModel<AppTermsOfService>, BaseModel<AppTermsOfService>> {

    private final TermsOfServiceViewModel viewModel;

    public TermsValidateMapper(TermsOfServiceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * A throw from checkTerms turns the item into a stream error.
     */
    @Override
    public BaseModel<AppTermsOfService> apply(BaseModel<AppTermsOfService> baseModel)
            throws Exception {
        viewModel.checkTerms(baseModel);
        // The same reference is returned, not a new model.
        return baseModel;
    }
}
