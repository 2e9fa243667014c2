/*
 * Subscriber for a repeating poll of recognition and unified feed status. It registers its
 * subscription with the dashboard view model's disposables and posts every response that has data
 * to the poll response LiveData. When both parts report completed, it clears those disposables to
 * end the polling. Errors and completion are only logged.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.PollResponse;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PollResultObserver implements Observer<BaseModel<PollResponse>> {

  public final DashboardViewModel viewModel;

  public PollResultObserver(DashboardViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSubscribe(Disposable d) {
    // Adding the subscription here is what lets onNext stop the poll later by clearing the same
    // container.
    viewModel.disposablesOf(viewModel).add(d);
  }

  @Override
  public void onNext(BaseModel<PollResponse> model) {
    Utilities.e("Pooling","GetResult");
    if (model.getData()!=null)
    {
      // Every check must pass before clearing: both parts must be non-null and completed. The
      // current response is still posted afterwards, so observers also see the final completed
      // state.
      if (model.getData().getRecognition()!=null&&model.getData().getUnifiedFeed()!=null&&model.getData().getRecognition().isCompleted()&&model.getData().getUnifiedFeed().isCompleted())
      {viewModel.disposablesOf(viewModel).clear();}
      viewModel.pollResponseOf(viewModel).postValue(model.getData());
    }

  }

  @Override
  public void onError(Throwable e) {
    Utilities.e("Pooling","onError");
    e.printStackTrace();
  }

  @Override
  public void onComplete() {

    Utilities.e("Pooling","onComplete");


  }
}
