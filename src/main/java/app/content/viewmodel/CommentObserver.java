/*
 * Final subscriber of CommentViewModel.postComment. A returned comment is published to newComment
 * only when its id is nonzero, and terminal errors are ignored here.
 */
package app.content.viewmodel;

import com.cybenex.content.new_models.Comment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommentObserver implements Observer<Comment> {

	public final CommentViewModel commentViewModel;

	public CommentObserver(
			CommentViewModel commentViewModel
	) {
		this.commentViewModel = commentViewModel;
	}

	@Override
	public void onSubscribe(Disposable d) {

	}

	@Override
	public void onNext(Comment comment) {

		// Filters out the placeholder Comment that CommentErrorHandler returns after a failed
		// post.
		if (comment.getId() != 0) {
			commentViewModel.newComment().postValue(
					comment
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
