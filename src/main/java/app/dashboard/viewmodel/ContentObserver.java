/*
 * Final subscriber for a single Content stream. It posts each item to the dashboard view model's
 * content LiveData unless the item's id is -1, and it hands errors to the view model's Log.
 */
package app.dashboard.viewmodel;

import com.cybenex.content.new_models.Content;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ContentObserver implements Observer<Content> {
  public final DashboardViewModel viewModel;

  public ContentObserver(DashboardViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(Content model) {
    if (model.getId() != -1) {
      viewModel.contentOf(viewModel).postValue(model);
    }
  }

  @Override
  public void onError(Throwable e) {
    viewModel.Log(e);
  }

  @Override
  public void onComplete() {
  }
}
