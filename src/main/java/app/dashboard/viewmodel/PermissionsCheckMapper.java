package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class PermissionsCheckMapper implements Function {
  private final DashboardViewModel cache;

  public PermissionsCheckMapper(DashboardViewModel cache) {
    this.cache = cache;
  }

  @Override
  public final Object apply(Object object) throws Exception {
    DashboardViewModel cache = this.cache;
    BaseModel model = (BaseModel) object;
    cache.checkPermissions(model);
    return model;
  }
}
