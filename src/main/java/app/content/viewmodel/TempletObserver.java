/*
 * Delivers a single recognition template to the view model's template LiveData. Unlike the list
 * observers, which only log, onError reports failures to the screen by wrapping them in an
 * ERROR_ALERT event on the content-error LiveData.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.RecognitionTemplet;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class TempletObserver implements Observer<RecognitionTemplet>
{
    public final RecognitionViewModel viewModel;

    public TempletObserver(RecognitionViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe(Disposable d) { }

    @Override public void onError(Throwable e)
    {
        ErrorEvent errorEvent = new ErrorEvent(e, ErrorType.ERROR_ALERT);
        viewModel.getContentErrorLiveDataOf().postValue(errorEvent);
    }

    @Override public void onComplete() { }

    @Override public void onNext(RecognitionTemplet recognitionTemplet) {
        viewModel.getRecognitionTemplateLiveDataOf().postValue(recognitionTemplet);
    }
}
