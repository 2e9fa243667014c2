/*
 * Listens to the flag request for one content item: a successful result is posted to the
 * flag-result LiveData, and a failure is wrapped as an alert ErrorEvent.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Content;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Receives the result of flagContent. Because that chain has no onErrorReturn, API and network
 * failures arrive in onError.
 */
public class ContentFlagObserver implements Observer<Content> {
   /**
    * Owner of the LiveData fields that this observer posts to.
    */
   public final ContentDetailViewModel viewModel;

    public ContentFlagObserver(ContentDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The subscription is not kept, so it cannot be disposed through this observer.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * postValue hands the value to the main thread, so onNext may run on any scheduler.
     */
    @Override
    public void onNext(Content content) {
        // Forwards a flagged item to flagResult. Failures here go to the shared errorToast as an
        // alert, the same feed used for like and RSVP errors.
        ContentDetailViewModel.peekFlagResult(viewModel).postValue(content);
    }

    @Override
    public void onError(Throwable e) {
        // The throwable is kept whole inside the event, with ERROR_ALERT as its type.
        ErrorEvent errorEvent = new ErrorEvent(e,
                ErrorType.ERROR_ALERT);
        ContentDetailViewModel.peekLikeErrors(viewModel).postValue(errorEvent);
    }

    /**
     * Nothing to do on completion, because onNext has already posted the result.
     */
    @Override
    public void onComplete() {

    }
}
