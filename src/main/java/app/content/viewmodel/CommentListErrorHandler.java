/*
 * onErrorReturn step of CommentViewModel.loadComments. Every failure becomes an ERROR_VIEW
 * ErrorEvent on errorToast, and the stream continues with an empty list that CommentListObserver
 * ignores. An HTTP 409 on milestone content is the one case whose original error is replaced.
 */
package app.content.viewmodel;

import app.resources2.StringResources;
import app.content.detail.CommentFragment;

import app.error.ApiException;
import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Comment;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CommentListErrorHandler implements Function<Throwable, List<Comment>> {

	public final CommentViewModel commentViewModel;

	public CommentListErrorHandler(
			CommentViewModel commentViewModel
	) {
		this.commentViewModel = commentViewModel;
	}

	@Override
	public List<Comment> apply(Throwable throwable) throws Exception {

		ErrorEvent errorEvent;

		if (throwable instanceof HttpException) {

			HttpException httpException = (HttpException) throwable;

			// A conflict on a milestone is shown as the empty-comments message.
			if (httpException.code() == 409 &&
					CommentViewModel.peekContentType(commentViewModel) == CommentFragment.RecognitionType.MILESTONE.value()) {

				// The string becomes the exception message, so the view shows the same text as a
				// normal empty comment list. For example, a 409 while contentType equals
				// MILESTONE.value() shows empty_msg_comments.
				ApiException apiException = new ApiException(
						commentViewModel.getApplication().getString(
								StringResources.empty_msg_comments
						),
						ErrorType.ERROR_VIEW
				);

				errorEvent = new ErrorEvent(
						apiException,
						ErrorType.ERROR_VIEW
				);

			} else {
				// A 409 on other content types, or any other HTTP code, keeps the original
				// exception.
				errorEvent = new ErrorEvent(
						throwable,
						ErrorType.ERROR_VIEW
				);
			}
		} else {
			// Non-HTTP failures include the CommentException thrown by parseComments, which
			// already carries the empty message chosen by getEmptyMessage.
			errorEvent = new ErrorEvent(
					throwable,
					ErrorType.ERROR_VIEW
			);
		}

		CommentViewModel.peekCommentListErrors(commentViewModel).postValue(
				errorEvent
		);

		return new ArrayList<>();
	}
}
