/*
 * An RxJava map step that hands each response to DashboardViewModel's terms-of-service check. It
 * returns its input, so it can be chained with the other pass-through steps.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class TermsCheckMapper implements Function {

    private final DashboardViewModel viewModel;

    public TermsCheckMapper(DashboardViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object result) throws Exception {

        // The raw Function type makes this cast the only type check, so a wrong item type surfaces
        // as onError.
        BaseModel model = (BaseModel) result;

        // Runs the terms check as a side effect and passes the same model through unchanged.
        viewModel.checkTermsOfService(model);

        return model;
    }
}
