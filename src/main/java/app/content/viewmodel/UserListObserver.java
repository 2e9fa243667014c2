/*
 * Final subscriber of CommentViewModel.loadUsers on the main thread. Non-empty results are posted
 * to the users LiveData, and errors that reach it are logged through the view model.
 */
package app.content.viewmodel;

import com.cybenex.base.model.UserData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UserListObserver implements Observer<List<UserData>> {

	public final CommentViewModel commentViewModel;

	public UserListObserver(
			CommentViewModel commentViewModel
	) {
		this.commentViewModel = commentViewModel;
	}

	@Override
	public void onSubscribe(Disposable d) {

	}

	@Override
	public void onNext(List<UserData> users) {

		// Skips the empty list that UserListErrorHandler returns on failure, so it does not clear
		// earlier results.
		if (!users.isEmpty()) {
			commentViewModel.users().postValue(
					users
			);
		}
	}

	@Override
	public void onError(Throwable e) {
		CommentViewModel.logUsersError(commentViewModel, e);
	}

	@Override
	public void onComplete() {

	}
}
