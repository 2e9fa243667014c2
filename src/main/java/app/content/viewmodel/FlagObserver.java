/*
 * Final subscriber of CommentViewModel.flagComment. Each returned Comment is posted to
 * updateComment, and since that chain has no onErrorReturn, every failure arrives here and is
 * posted as an ERROR_ALERT ErrorEvent on errorToast.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Comment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FlagObserver implements Observer<Comment> {

	public final CommentViewModel commentViewModel;

	public FlagObserver(CommentViewModel commentViewModel) {
		this.commentViewModel = commentViewModel;
	}

	@Override
	public void onSubscribe(Disposable d) {
	}

	@Override
	public void onNext(Comment comment) {
		// Posts the value parseComment returned without checking it, unlike CommentObserver's id
		// filter.
		commentViewModel.getUpdateComment().postValue(
				comment
		);
	}

	@Override
	public void onError(Throwable e) {

		ErrorEvent errorEvent = new ErrorEvent(
				e,
				ErrorType.ERROR_ALERT
		);

		CommentViewModel.peekFlagErrors(commentViewModel).postValue(
				errorEvent
		);
	}

	@Override
	public void onComplete() {

	}
}
