/*
 * onErrorReturn step of CommentViewModel.postComment. A failure is posted as an ERROR_TOAST
 * ErrorEvent on the shared errorToast and replaced by a fresh Comment. CommentObserver publishes a
 * comment only when its id is nonzero.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Comment;

import io.reactivex.functions.Function;

public class CommentErrorHandler implements Function<Throwable, Comment> {

	public final CommentViewModel commentViewModel;

	public CommentErrorHandler(
			CommentViewModel commentViewModel
	) {
		this.commentViewModel = commentViewModel;
	}

	@Override
	public Comment apply(Throwable throwable) throws Exception {

		ErrorEvent errorEvent = new ErrorEvent(
				throwable,
				ErrorType.ERROR_TOAST
		);

		CommentViewModel.peekCommentErrors(commentViewModel).postValue(
				errorEvent
		);

		// This placeholder flows on to CommentObserver, which checks the id before posting it as a
		// new comment.
		return new Comment();
	}
}
