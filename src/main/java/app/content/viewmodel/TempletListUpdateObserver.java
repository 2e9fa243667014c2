/*
 * Posts each non-empty template list to the view model's recognition-types LiveData and logs
 * errors through logRecognitionError. An empty list, such as an error handler's fallback, is
 * skipped, so previously shown types remain. It mirrors TempletListObserver, which targets the
 * content-list LiveData.
 */
package app.content.viewmodel;

import com.cybenex.content.new_models.RecognitionTemplet;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.List;

public class TempletListUpdateObserver implements Observer<List<RecognitionTemplet>>
{
    public final RecognitionViewModel viewModel;

    public TempletListUpdateObserver(RecognitionViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe(Disposable d) { }

    @Override public void onNext(List<RecognitionTemplet> recognitionTemplets)
    {
        if (!recognitionTemplets.isEmpty()) {
            viewModel.getRecognitionTypesLiveDataOf().postValue(recognitionTemplets);
        }
    }

    @Override public void onError(Throwable e)
    {
        viewModel.logRecognitionError(e);
    }

    @Override public void onComplete() { }
}
