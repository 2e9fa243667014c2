/*
 * Serves as the onErrorReturn step of loadUserLeaderboards. Any throwable, a request failure or
 * the checker's AppException, is wrapped in an ERROR_VIEW ErrorEvent and posted to errorToast
 * through errorsOf, and null is returned in place of a model.
 */
package app.profile;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.users.newmodels.UserLeaderboard;

import io.reactivex.functions.Function;

public class UserLeaderboardErrorMapper implements Function<Throwable, BaseModel<UserLeaderboard>> {

    public final LeaderboardViewModel viewModel;

    public UserLeaderboardErrorMapper(LeaderboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<UserLeaderboard> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        viewModel.errorsOf(viewModel).postValue(errorEvent);
        return null;
    }
}
