/*
 * Receives a content list response from an Rx stream and publishes the list to the dashboard view
 * model's content list LiveData. Only a non-null, successful response with non-null data is
 * posted; subscription, errors and completion do nothing.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ContentBundleObserver implements Observer<BaseModel<List<Content>>> {
  public final DashboardViewModel viewModel;

  public ContentBundleObserver(DashboardViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(BaseModel<List<Content>> model) {
    if (model != null && model.isSuccessful() && model.getData() != null) {
      viewModel.contentListOf(viewModel).postValue(model.getData());
    }
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onComplete() {
  }
}
