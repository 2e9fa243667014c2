package app.dashboard.viewmodel;

import com.cybenex.content.new_models.Content;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ContentListObserver3 implements Observer<List<Content>> {
  public final ContentListViewModel2 viewModel;

  public ContentListObserver3(ContentListViewModel2 viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSubscribe(Disposable d) {

  }

  @Override
  public void onNext(List<Content> contents) {
    if (!contents.isEmpty()) {
      viewModel.contentsOf(viewModel).postValue(contents);
    }
  }

  @Override
  public void onError(Throwable e) {
    viewModel.logError(viewModel, e);
  }

  @Override
  public void onComplete() {
  }
}
