/*
 * Final subscriber for loading a content item in ContentDetailViewModel. Each item is posted
 * through peekContentDetail, and a terminal error is wrapped as an ERROR_VIEW ErrorEvent and
 * posted through peekRequestErrors. Subscription and completion need no action.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Content;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ContentLoadObserver implements Observer<Content> {

    public final ContentDetailViewModel contentDetailViewModel;

    public ContentLoadObserver(ContentDetailViewModel contentDetailViewModel) {
        this.contentDetailViewModel = contentDetailViewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Content content) {

        ContentDetailViewModel.peekContentDetail(
                contentDetailViewModel
        ).postValue(
                content
        );
    }

    @Override
    public void onError(Throwable e) {

        // Tagged ERROR_VIEW rather than a toast type, unlike the refresh and flag paths.
        ErrorEvent errorEvent = new ErrorEvent(
                e,
                ErrorType.ERROR_VIEW
        );

        ContentDetailViewModel.peekRequestErrors(
                contentDetailViewModel
        ).postValue(
                errorEvent
        );
    }

    @Override
    public void onComplete() {

    }
}
