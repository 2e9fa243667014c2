/*
 * Posts content returned by LikeViewModel.toggleLike to the view model's content LiveData. onError
 * is empty because LikeErrorHandler, placed upstream, already reports failures as a toast event.
 */
package app.content.viewmodel;

import com.cybenex.content.new_models.Content;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class LikeContentObserver implements Observer<Content>
{
    public final LikeViewModel viewModel;

    public LikeContentObserver(LikeViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe(Disposable d) { }

    @Override public void onNext(Content content)
    {
        viewModel.getContentLiveData().postValue(content);
    }

    @Override public void onError(Throwable e) { }

    @Override public void onComplete() { }
}
