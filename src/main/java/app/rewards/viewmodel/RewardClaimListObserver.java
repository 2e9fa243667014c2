/*
 * Receives the claim-list response on the main thread and publishes its data to the view model's
 * list LiveData. The subscribe, error and completion callbacks do nothing.
 */
package app.rewards.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.rewards.new_models.RewardClaim;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RewardClaimListObserver implements Observer<BaseModel<ArrayList<RewardClaim>>> {

    public final RewardClaimListViewModel viewModel;

    public RewardClaimListObserver(RewardClaimListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<ArrayList<RewardClaim>> claim) {
        // These checks repeat validateRewardList, so only a successful response with non-null data
        // is posted; anything else is dropped without a post.
        if (claim != null)
            if (claim.isSuccessful())
                if (claim.getData() != null)
                    RewardClaimListViewModel.getRewardListLiveData(viewModel).postValue(claim.getData());
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
