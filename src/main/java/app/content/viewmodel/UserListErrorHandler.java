/*
 * onErrorReturn step of CommentViewModel.loadUsers. It turns every failure into an empty list and
 * posts an ERROR_ALERT event on errorToast only for HTTP 401. Other HTTP codes, network errors and
 * parseUsers' AppException pass silently.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.model.UserData;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class UserListErrorHandler implements Function<Throwable, List<UserData>> {

	public final CommentViewModel commentViewModel;

	public UserListErrorHandler(
			CommentViewModel commentViewModel
	) {
		this.commentViewModel = commentViewModel;
	}

	@Override
	public List<UserData> apply(Throwable throwable) throws Exception {

		// Only unauthorized responses are reported; any other failure yields an empty list.
		if (throwable instanceof HttpException) {

			HttpException httpException = (HttpException) throwable;

			if (httpException.code() == 401) {

				ErrorEvent errorEvent = new ErrorEvent(
						throwable,
						ErrorType.ERROR_ALERT
				);

				CommentViewModel.peekUserErrors(commentViewModel).postValue(
						errorEvent
				);
			}
		}

		// UserListObserver ignores an empty list, so the previously found users stay in place
		// after a failure.
		return new ArrayList<>();
	}
}
