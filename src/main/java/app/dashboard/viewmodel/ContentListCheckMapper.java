/*
 * Lets a stream of responses continue unchanged while the dashboard view model inspects each one
 * for content list data.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

/**
 * Runs checkContentList on the model as a side effect and passes it through unchanged.
 */
public final class ContentListCheckMapper implements Function {
  private final DashboardViewModel viewModel;

  public ContentListCheckMapper(DashboardViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object apply(Object response) throws Exception {
    // The raw Function type means this cast is checked only at runtime, and a mismatch becomes a
    // stream error.
    BaseModel model = (BaseModel) response;
    viewModel.checkContentList(model);
    return model;
  }
}
