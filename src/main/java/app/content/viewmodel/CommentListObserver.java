/*
 * Final subscriber of CommentViewModel.loadComments on the main thread. Non-empty pages are posted
 * to the comments LiveData, and errors that reach it are only logged through the view model.
 */
package app.content.viewmodel;

import com.cybenex.content.new_models.Comment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommentListObserver implements Observer<List<Comment>> {

	public final CommentViewModel commentViewModel;

	public CommentListObserver(
			CommentViewModel commentViewModel
	) {
		this.commentViewModel = commentViewModel;
	}

	@Override
	public void onSubscribe(Disposable d) {

	}

	@Override
	public void onNext(List<Comment> comments) {

		// An empty list means CommentListErrorHandler has already reported a failure, so it is
		// skipped to keep the previously loaded comments.
		if (!comments.isEmpty()) {
			commentViewModel.getComments().postValue(
					comments
			);
		}
	}

	@Override
	public void onError(Throwable e) {
		CommentViewModel.logCommentsError(commentViewModel, e);
	}

	@Override
	public void onComplete() {

	}
}
