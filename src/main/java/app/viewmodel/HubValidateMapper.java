/*
 * Map step in loadHub that runs validateHub, so null, failed or data-less responses become an
 * ERROR_VIEW AppException for HubErrorHandler to catch.
 */
package app.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;

import io.reactivex.functions.Function;

/**
 * Validate base model before return
 */
public final class HubValidateMapper implements Function<BaseModel<AppHub>, BaseModel<AppHub>> {

    private final AppHubViewModel viewModel;

    public HubValidateMapper(AppHubViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<AppHub> apply(BaseModel<AppHub> model) throws Exception {
        return viewModel.validateHub(model);
    }
}
