/*
 * Acts as the map step of loadSegmentLeaderboards: it returns what validateSegmentLeaderboard
 * returns, and an AppException thrown there becomes a stream error handled by the error mapper.
 */
package app.profile;

import com.cybenex.base.BaseModel;
import com.cybenex.users.newmodels.SegmentLeaderboard;

import io.reactivex.functions.Function;

public final class SegmentLeaderboardChecker implements Function {
    private final LeaderboardViewModel viewModel;

    public SegmentLeaderboardChecker(LeaderboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object checker) throws Exception {
        return viewModel.validateSegmentLeaderboard((BaseModel<SegmentLeaderboard>) checker);
    }
}
