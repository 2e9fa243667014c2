/*
 * Observes a content refresh in ContentDetailViewModel. Success posts the new Content through
 * peekLikeResult. On failure, the content held by peekContent is posted to that same LiveData, and
 * then an ERROR_TOAST ErrorEvent is posted through peekContentErrors.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Content;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ContentRefreshObserver implements Observer<Content> {

	public final ContentDetailViewModel contentDetailViewModel;

	public ContentRefreshObserver(ContentDetailViewModel contentDetailViewModel) {
		this.contentDetailViewModel = contentDetailViewModel;
	}

	@Override
	public void onSubscribe(Disposable d) {

	}

	@Override
	public void onNext(Content content) {

		// Success and rollback share one LiveData, so a single UI observer sees either the update
		// or the restored content.
		ContentDetailViewModel.peekLikeResult(
				contentDetailViewModel
		).postValue(
				content
		);
	}

	@Override
	public void onError(Throwable e) {

		// Restore the previous content before reporting the failure.
		ContentDetailViewModel.peekLikeResult(
				contentDetailViewModel
		).postValue(
				ContentDetailViewModel.peekContent(
						contentDetailViewModel
				)
		);

		// Posted after the restore, as a toast so the current content stays visible.
		ErrorEvent errorEvent = new ErrorEvent(
				e,
				ErrorType.ERROR_TOAST
		);

		ContentDetailViewModel.peekContentErrors(
				contentDetailViewModel
		).postValue(
				errorEvent
		);
	}

	@Override
	public void onComplete() {

	}
}
