/*
 * Serves as the onErrorReturn step of loadSegmentLeaderboards. Any throwable, whether a request
 * failure or the checker's AppException, is wrapped in an ERROR_VIEW ErrorEvent and posted to
 * errorToast before the observeOn hop, hence postValue, and null is returned in place of a model.
 */
package app.profile;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.users.newmodels.SegmentLeaderboard;

import io.reactivex.functions.Function;

public class SegmentLeaderboardErrorMapper implements Function<Throwable, BaseModel<SegmentLeaderboard>> {

    public final LeaderboardViewModel viewModel;

    public SegmentLeaderboardErrorMapper(LeaderboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<SegmentLeaderboard> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        viewModel.errorLiveDataOf(viewModel).postValue(errorEvent);
        return null;
    }
}
