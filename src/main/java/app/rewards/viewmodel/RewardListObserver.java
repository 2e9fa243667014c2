/*
 * Observer that takes a reward-list response and posts its list into the LiveData returned by
 * RewardListViewModel.rewardsOf. The subscribe, error and completion callbacks do nothing.
 */
package app.rewards.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.rewards.new_models.Reward;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RewardListObserver implements Observer<BaseModel<ArrayList<Reward>>> {

    public final RewardListViewModel viewModel;

    public RewardListObserver(RewardListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseModel<ArrayList<Reward>> reward) {
        // Only a non-null, successful response with non-null data is posted. Any other response
        // leaves the list LiveData unchanged.
        if (reward != null)
            if (reward.isSuccessful())
                if (reward.getData() != null)
                    RewardListViewModel.rewardsOf(viewModel).postValue(reward.getData());
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
