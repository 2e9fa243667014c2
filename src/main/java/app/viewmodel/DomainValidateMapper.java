/*
 * Map step in loadDomain that delegates to validateDomainResponse, so an invalid response becomes
 * an exception that onErrorReturn handles downstream.
 */
package app.viewmodel;

import com.cybenex.app.model.DomainModel;
import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class DomainValidateMapper implements Function<BaseModel<DomainModel>,
        BaseModel<DomainModel>> {

    private final DomainViewModel viewModel;

    public DomainValidateMapper(DomainViewModel viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public BaseModel<DomainModel> apply(BaseModel<DomainModel> baseModel) throws Exception {
        return viewModel.validateDomainResponse(baseModel);
    }
}
