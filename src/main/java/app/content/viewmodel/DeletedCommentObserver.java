/*
 * Final subscriber of CommentViewModel.deleteComment. A DeletedComment with a nonzero id is
 * published to deleteComment, and terminal errors are ignored because the handler already reported
 * them.
 */
package app.content.viewmodel;

import com.cybenex.content.new_models.DeletedComment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DeletedCommentObserver implements Observer<DeletedComment> {

	public final CommentViewModel commentViewModel;

	public DeletedCommentObserver(
			CommentViewModel commentViewModel
	) {
		this.commentViewModel = commentViewModel;
	}

	@Override
	public void onSubscribe(Disposable d) {

	}

	@Override
	public void onNext(DeletedComment deletedComment) {

		// Screens out the placeholder that DeletedCommentErrorHandler returns after a failed
		// delete.
		if(deletedComment.getId() != 0){
			commentViewModel.deleteComments().postValue(
					deletedComment
			);
		}
	}

	@Override
	public void onError(Throwable e) {

	}

	@Override
	public void onComplete() {

	}
}
