/*
 * Delivers the recognition config loaded by ContentPostViewModel.loadConfig to the view model's
 * config LiveData. The config chain has no onErrorReturn, so request failures and ApiExceptions
 * from extractConfig reach onError. There they are posted as an ERROR_ALERT event on the
 * errorToast LiveData returned by getErrorState.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.RecognitionConfig;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class ConfigObserver implements Observer<RecognitionConfig>
{
    public final ContentPostViewModel viewModel;

    public ConfigObserver(ContentPostViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe(Disposable d) { }

    @Override public void onComplete() { }

    @Override public void onError(Throwable e)
    {
        ErrorEvent errorEvent = new ErrorEvent(e, ErrorType.ERROR_ALERT);
        viewModel.getErrorState().postValue(errorEvent);
    }

    @Override public void onNext(RecognitionConfig config)
    {
        viewModel.getConfigData().postValue(config);
    }
}
