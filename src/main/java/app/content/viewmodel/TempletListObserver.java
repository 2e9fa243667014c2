/*
 * Posts each non-empty template list to the view model's content-list LiveData and logs errors
 * through logContentError. An empty list, such as the fallback from a template-list error handler,
 * leaves the current value unchanged. TempletListUpdateObserver does the same for the
 * recognition-types LiveData.
 */
package app.content.viewmodel;

import com.cybenex.content.new_models.RecognitionTemplet;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.List;

public class TempletListObserver implements Observer<List<RecognitionTemplet>>
{
    public final RecognitionViewModel viewModel;

    public TempletListObserver(RecognitionViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe(Disposable d) { }

    @Override public void onNext(List<RecognitionTemplet> recognitionTemplets)
    {
        if (!recognitionTemplets.isEmpty()) {
            viewModel.getContentListLiveDataOf().postValue(recognitionTemplets);
        }
    }

    @Override public void onError(Throwable e)
    {
        viewModel.logContentError(e);
    }

    @Override public void onComplete() { }
}
