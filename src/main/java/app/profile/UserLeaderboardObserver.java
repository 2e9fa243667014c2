/*
 * Receives the user leaderboard stream on the main thread and posts each valid response's data to
 * userLeaderboards. onComplete, onError and onSubscribe have empty bodies, so no Disposable is
 * kept.
 */
package app.profile;

import com.cybenex.base.BaseModel;
import com.cybenex.users.newmodels.UserLeaderboard;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserLeaderboardObserver implements Observer<BaseModel<UserLeaderboard>> {

    public final LeaderboardViewModel viewModel;

    public UserLeaderboardObserver(LeaderboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(BaseModel<UserLeaderboard> baseModel) {
        // getItems() is not null-checked here; validateUserLeaderboard has already rejected null
        // or empty item lists.
        if (baseModel != null && baseModel.isSuccessful() && baseModel.getData() != null && !baseModel.getData().getItems().isEmpty()) {
            viewModel.userLeaderboardsOf(viewModel).postValue(baseModel.getData());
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
