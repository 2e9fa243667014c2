/*
 * Sits in a notification stream so that the NotificationViewModel can validate a delete response
 * before the stream goes on.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class DeleteResultCheckMapper implements Function {
  /**
   * Has the view model check the delete result and then passes the same model on unchanged.
   */
  private final NotificationViewModel viewModel;

  public DeleteResultCheckMapper(NotificationViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object apply(Object object) throws Exception {
    BaseModel model = (BaseModel) object;
    // If validateDeleteResult throws, the exception leaves apply and the stream ends in an error
    // instead of emitting the model.
    viewModel.validateDeleteResult(model);
    return model;
  }
}
