/*
 * Loads one page of reward claims and exposes the list, the loading state and errors as LiveData.
 * fetchRewards builds an RxJava chain that does the following in order: it marks loading, calls
 * the API on the io scheduler, validates through ValidateRewardClaimListMapper, and routes
 * failures to RewardClaimListErrorHandler. It then delivers results on the main thread to
 * RewardClaimListObserver. The static accessors give those helper classes the untyped LiveData
 * they post into.
 */
package app.rewards.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.AppException;
import app.error.ErrorType;
import app.resources2.StringResources;

import com.cybenex.base.BaseModel;
import com.cybenex.rewards.new_models.RewardClaim;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RewardClaimListViewModel extends SurveyViewModel {

    public Activity activity;

    private final Application application;

    public MutableLiveData<ArrayList<RewardClaim>> rewardListData;

    /**
     * This flag is set only by validateRewardList from the pagination of the last page that
     * passed. It stays false until then.
     */
    public boolean hasNextPage = false;

    public RewardClaimListViewModel(@NonNull Application application, Activity activity, Bundle savedState) {
        super(application);
        this.application = application;

        rewardListData = new MutableLiveData<>();
    }

    /**
     * Returns the raw MutableLiveData so RewardClaimListObserver can post into it without a
     * generic cast.
     */
    public static MutableLiveData getRewardListLiveData(RewardClaimListViewModel viewModel) {
        return viewModel.rewardListData;
    }

    public static MutableLiveData getErrorLiveData(RewardClaimListViewModel viewModel) {
        return viewModel.errorToast;
    }

    public LiveData<Throwable> getErrors(){
        return errorToast;
    }

    public LiveData<LoadingIndicatorState> getLoadingState() {
        return loadingState;
    }

    public LiveData<ArrayList<RewardClaim>> getRewardList() {
        return rewardListData;
    }

    public Observer<BaseModel<ArrayList<RewardClaim>>> rewardListObserver = new RewardClaimListObserver(this);

    /**
     * page goes straight to getRewardClaims, and each call starts its own request. A later
     * response replaces the posted list rather than appending to it. LOADING is posted on
     * subscribe and LOADING_COMPLETED in doFinally, which runs after success, error or disposal.
     */
    public void fetchRewards(int page) {
        ApiManager.getInstance()
                .getRewardClaims(page)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new ValidateRewardClaimListMapper(this))
                .onErrorReturn(new RewardClaimListErrorHandler(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rewardListObserver);
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }



    /**
     * A null model, an unsuccessful response and missing data all raise the same AppException,
     * carrying the no_rewards_self message and ERROR_VIEW. Only a model that passes updates
     * hasNextPage.
     */
    public final BaseModel<ArrayList<RewardClaim>> validateRewardList(BaseModel<ArrayList<RewardClaim>> model) throws Exception {
        if (model == null)
            throw new AppException(
                    application.getResources().getString(StringResources.no_rewards_self),
                    ErrorType.ERROR_VIEW);
        else if (!model.isSuccessful())
            throw new AppException(
                    application.getResources().getString(StringResources.no_rewards_self),
                    ErrorType.ERROR_VIEW);
        else if (model.getData()==null)
            throw new AppException(
                    application.getResources().getString(StringResources.no_rewards_self),
                    ErrorType.ERROR_VIEW);
        else {
            hasNextPage = model.getPagination().hasNextPage();
            return model;
        }
    }

}
