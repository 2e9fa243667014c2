/*
 * Observer that takes a single-reward response and posts the Reward into the LiveData returned by
 * RewardListViewModel.selectedRewardOf. Its other callbacks are empty.
 */
package app.rewards.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.rewards.new_models.Reward;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RewardObserver implements Observer<BaseModel<Reward>> {

    public final RewardListViewModel viewModel;

    public RewardObserver(RewardListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseModel<Reward> reward) {

        // A null, unsuccessful or data-less response is dropped, leaving the selected reward
        // unchanged.
        if (reward != null)
            if (reward.isSuccessful())
                if (reward.getData() != null)
                    RewardListViewModel.selectedRewardOf(viewModel).postValue(reward.getData());
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
