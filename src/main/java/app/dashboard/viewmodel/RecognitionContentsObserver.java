/*
 * Receives content lists from RecognitionListViewModel.loadContents on the main thread and posts
 * non-empty ones to contents through the static contentsOf. An empty list, which is also what the
 * error fallback emits, is ignored, so the earlier contents stay. onError only logs.
 */
package app.dashboard.viewmodel;

import com.cybenex.content.new_models.Content;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class RecognitionContentsObserver implements Observer<List<Content>> {
  public final RecognitionListViewModel viewModel;

  public RecognitionContentsObserver(RecognitionListViewModel viewModel) {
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
