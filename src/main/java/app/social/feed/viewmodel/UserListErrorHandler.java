/*
 * Recovery function for FeedViewModel.loadUsers. It wraps the throwable, such as the
 * no_user_matched AppException thrown by validateUsers, in an ERROR_TOAST ErrorEvent. It posts
 * that event to the shared errorToast through userListErrorsOf.
 */
package app.social.feed.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.model.UserData;

import io.reactivex.functions.Function;

import java.util.List;

public class UserListErrorHandler implements Function<Throwable, List<UserData>> {

    public final FeedViewModel viewModel;

    public UserListErrorHandler(FeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<UserData> apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_TOAST);
        FeedViewModel.userListErrorsOf(viewModel).postValue(event);
        return null;

    }
}
