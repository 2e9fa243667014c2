/*
 * Pass-through map step that lets AccountViewModel inspect a permissions response through
 * checkPermissions, then hands the same model downstream unchanged.
 */
package app.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;

import io.reactivex.functions.Function;

public final class AccountValidateMapper implements Function<BaseModel<AppPermissions>, BaseModel<AppPermissions>> {
	private final AccountViewModel viewModel;

	public AccountValidateMapper(AccountViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public BaseModel<AppPermissions> apply(BaseModel<AppPermissions> baseModel) throws Exception {
		// An exception thrown here fails the stream.
		viewModel.checkPermissions(baseModel);
		return baseModel;
	}
}
