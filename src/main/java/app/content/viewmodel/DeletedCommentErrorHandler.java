/*
 * onErrorReturn step of CommentViewModel.deleteComment. A failure is posted as an ERROR_TOAST
 * ErrorEvent on errorToast and replaced by a fresh DeletedComment, so the stream ends normally
 * instead of erroring.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.DeletedComment;

import io.reactivex.functions.Function;

public class DeletedCommentErrorHandler implements Function<Throwable, DeletedComment> {

	public final CommentViewModel commentViewModel;

	public DeletedCommentErrorHandler(
			CommentViewModel commentViewModel
	) {
		this.commentViewModel = commentViewModel;
	}

	@Override
	public DeletedComment apply(Throwable throwable) throws Exception {

		ErrorEvent errorEvent = new ErrorEvent(
				throwable,
				ErrorType.ERROR_TOAST
		);

		CommentViewModel.peekDeleteErrors(commentViewModel).postValue(
				errorEvent
		);

		// DeletedCommentObserver posts this placeholder only if its id is nonzero.
		return new DeletedComment();
	}
}
