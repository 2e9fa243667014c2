/*
 * Receives the content returned by ContentPostViewModel.postContent or updateContent and posts it
 * to the content LiveData. Failures reach onError unhandled upstream and are posted as an
 * ERROR_ALERT event on the errorMessage LiveData from getError, not the errorToast one that
 * ConfigObserver uses.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Content;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class ContentObserver implements Observer<Content>
{
    public final ContentPostViewModel viewModel;

    public ContentObserver(ContentPostViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe(Disposable d) { }

    @Override public void onComplete() { }

    @Override public void onError(Throwable e)
    {
        ErrorEvent errorEvent = new ErrorEvent(e, ErrorType.ERROR_ALERT);
        viewModel.getError().postValue(errorEvent);
    }

    @Override public void onNext(Content content)
    {
        viewModel.getContentData().postValue(content);
    }
}
