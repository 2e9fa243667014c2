/*
 * Observes a content update in ContentDetailViewModel. Each result is posted through
 * peekContentUpdate, and a terminal error is wrapped as an ERROR_VIEW ErrorEvent and posted
 * through peekReportErrors.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Content;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ContentUpdateObserver implements Observer<Content> {

	public final ContentDetailViewModel contentDetailViewModel;

	public ContentUpdateObserver(ContentDetailViewModel contentDetailViewModel) {
		this.contentDetailViewModel = contentDetailViewModel;
	}

	@Override
	public void onSubscribe(Disposable d) {

	}

	@Override
	public void onNext(Content content) {

		ContentDetailViewModel.peekContentUpdate(
				contentDetailViewModel
		).postValue(
				content
		);
	}

	@Override
	public void onError(Throwable e) {

		// Uses the view error type here, while the refresh observer reports through a toast.
		ErrorEvent errorEvent = new ErrorEvent(
				e,
				ErrorType.ERROR_VIEW
		);

		ContentDetailViewModel.peekReportErrors(
				contentDetailViewModel
		).postValue(
				errorEvent
		);
	}

	@Override
	public void onComplete() {

	}
}
