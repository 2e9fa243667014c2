package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class DeleteResultCheckMapper implements Function {
  /**
   * Has the view model check the delete result and then passes the same model on unchanged.
   */
  private final NotificationViewModel repository;

  public DeleteResultCheckMapper(NotificationViewModel repository) {
    this.repository = repository;
  }

  @Override
  public final Object apply(Object object) throws Exception {
    NotificationViewModel repository = this.repository;
    BaseModel model = (BaseModel) object;
    repository.validateDeleteResult(model);
    return model;
  }
}
