/*
 * Acts as the map step of loadUserLeaderboards: it returns what validateUserLeaderboard returns,
 * and an AppException thrown there becomes a stream error handled by the error mapper.
 */
package app.profile;

import com.cybenex.base.BaseModel;
import com.cybenex.users.newmodels.UserLeaderboard;

import io.reactivex.functions.Function;

public final class UserLeaderboardChecker implements Function {
    private final LeaderboardViewModel viewModel;

    public UserLeaderboardChecker(LeaderboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object checker) throws Exception {
        return viewModel.validateUserLeaderboard((BaseModel<UserLeaderboard>)  checker);
    }
}
