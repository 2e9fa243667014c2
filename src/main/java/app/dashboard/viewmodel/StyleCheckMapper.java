/*
 * An RxJava map step that has DashboardViewModel check the app style against each response, then
 * returns the very same model so later operators still see it.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

/**
 * Runs checkAppStyle on the model as a side effect and passes it through unchanged.
 */
public final class StyleCheckMapper implements Function {
  private final DashboardViewModel viewModel;

  public StyleCheckMapper(DashboardViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object apply(Object response) throws Exception {
    // An item that is not a BaseModel fails this cast and ends the stream in onError.
    BaseModel model = (BaseModel) response;
    viewModel.checkAppStyle(model);
    return model;
  }
}
