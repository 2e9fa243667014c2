/*
 * A single shared mapper that hands each BaseModel to DashboardViewModel.passThrough and returns
 * the same instance; any other input fails with ClassCastException.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class ModelPassthroughMapper implements Function {
  public static final ModelPassthroughMapper INSTANCE = new ModelPassthroughMapper();

  private ModelPassthroughMapper() {}

  @Override
  public final Object apply(Object object) throws Exception {
    BaseModel model = (BaseModel) object;
    DashboardViewModel.passThrough(model);
    return model;
  }
}
