package app.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

/**
 * Runs the permission check and passes the same model on unchanged.
 */
public final class AccountValidateMapper implements Function<BaseModel, BaseModel> {
	private final AccountViewModel viewModel;

	public AccountValidateMapper(AccountViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public BaseModel apply(BaseModel baseModel) throws Exception {
		viewModel.checkPermissions(baseModel);
		return baseModel;
	}
}
