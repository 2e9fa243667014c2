/*
 * Receives an app style response from an Rx stream and publishes its data to the dashboard view
 * model's app style LiveData. Only a non-null, successful response that carries data is posted;
 * subscription, errors and completion are all ignored.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.appstylemodels.AppStyle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AppStyleObserver implements Observer<BaseModel<AppStyle>> {
  public final DashboardViewModel viewModel;

  public AppStyleObserver(DashboardViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(BaseModel<AppStyle> model) {
    if (model != null && model.isSuccessful() && model.getData() != null) {
      viewModel.appStyleOf(viewModel).postValue(model.getData());
    }
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onComplete() {
  }
}
