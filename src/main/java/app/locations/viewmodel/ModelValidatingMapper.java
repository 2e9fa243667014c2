/*
 * Adapts LocationViewModel.validateModel to RxJava's raw Function for use in map, casting each
 * input to BaseModel. An input that is not a BaseModel fails with ClassCastException, which
 * reaches the subscriber as an error.
 */
package app.locations.viewmodel;

import app.error.AppException;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class ModelValidatingMapper implements Function {

  private final LocationViewModel viewModel;

  public ModelValidatingMapper(LocationViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object apply(Object input) throws AppException {
    BaseModel model = (BaseModel) input;
    return this.viewModel.validateModel(model);
  }
}
