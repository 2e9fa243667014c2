/*
 * Map step that casts each item to BaseModel, passes it to DashboardViewModel.checkPermissions and
 * emits it unchanged. Any exception thrown there becomes the stream's error.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class PermissionsCheckMapper implements Function {
  private final DashboardViewModel viewModel;

  public PermissionsCheckMapper(DashboardViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object apply(Object object) throws Exception {
    BaseModel model = (BaseModel) object;
    viewModel.checkPermissions(model);
    return model;
  }
}
