/*
 * Receives the segment leaderboard stream on the main thread and posts each valid response's data
 * to segmentLeaderboards. onComplete, onError and onSubscribe have empty bodies, so no Disposable
 * is kept.
 */
package app.profile;

import com.cybenex.base.BaseModel;
import com.cybenex.users.newmodels.SegmentLeaderboard;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SegmentLeaderboardObserver implements Observer<BaseModel<SegmentLeaderboard>> {

    public final LeaderboardViewModel viewModel;

    public SegmentLeaderboardObserver(LeaderboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(BaseModel<SegmentLeaderboard> baseModel) {
        // getItems() is not null-checked here; validateSegmentLeaderboard has already rejected
        // null or empty item lists.
        if (baseModel != null && baseModel.isSuccessful() && baseModel.getData() != null && !baseModel.getData().getItems().isEmpty()) {
            viewModel.segmentLeaderboardsOf(viewModel).postValue(baseModel.getData());
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
