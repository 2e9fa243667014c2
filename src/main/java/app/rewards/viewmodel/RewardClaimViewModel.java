/*
 * Loads one reward claim by id and exposes it, the loading state and errors as LiveData. A claim
 * parcelled in the Bundle under "EXTRA_REWARD_DATA" is posted at construction, so a screen can
 * show it before any fetch. fetchRewardClaim runs the request on the io scheduler with loading
 * flags around it and checks the response with validateClaim through ValidateRewardClaimMapper.
 * Failures go to ClaimErrorMapper, and results go to RewardClaimObserver on the main thread.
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
import com.cybenex.rewards.new_models.Reward;
import com.cybenex.rewards.new_models.RewardClaim;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RewardClaimViewModel extends SurveyViewModel {

    public Activity activity;

    public MutableLiveData<RewardClaim> claimData;
    public MutableLiveData<Reward> rewardData;

    public boolean hasNextPage = false;

    public RewardClaimViewModel(@NonNull Application application, Activity activity, Bundle savedState) {
        super(application);

        rewardData = new MutableLiveData<>();
        claimData = new MutableLiveData<>();

        // The key must be present and its parcelable non-null. postValue defers delivery to the
        // main thread, and observers that attach later still receive the latest value.
        if(savedState != null && savedState.containsKey("EXTRA_REWARD_DATA") &&
                savedState.getParcelable("EXTRA_REWARD_DATA") != null)
            claimData.postValue(savedState.getParcelable("EXTRA_REWARD_DATA"));
    }

    /**
     * Raw MutableLiveData accessors let helper classes in this package post values without generic
     * casts.
     */
    public static MutableLiveData getClaimLiveData(RewardClaimViewModel viewModel) {
        return viewModel.claimData;
    }

    public static MutableLiveData getErrorLiveData(RewardClaimViewModel viewModel) {
        return viewModel.errorToast;
    }

    public LiveData<Throwable> getErrors(){
        return errorToast;
    }

    public LiveData<LoadingIndicatorState> getLoadingState() {
        return loadingState;
    }

    public LiveData<RewardClaim> getClaim(){
        return claimData;
    }

    public Observer<BaseModel<RewardClaim>> rewardClaimObserver = new RewardClaimObserver(this);

    /**
     * LOADING is posted on subscribe and LOADING_COMPLETED in doFinally, which runs after success,
     * error or disposal. Since map sits upstream of onErrorReturn, a validation failure reaches
     * ClaimErrorMapper the same way a network error does.
     */
    public void fetchRewardClaim(int claimID) {
        ApiManager.getInstance()
                .getRewardClaim(claimID)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new ValidateRewardClaimMapper(this))
                .onErrorReturn(new ClaimErrorMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rewardClaimObserver);
    }

    /**
     * Each rejection case throws AppException with the no_data_found message and ERROR_VIEW. A
     * model that passes is returned unchanged.
     */
    public final BaseModel<RewardClaim> validateClaim(BaseModel<RewardClaim> model) throws Exception {
        if (model == null)
            throw new AppException(
                    getApplication().getResources().getString(StringResources.no_data_found),
                    ErrorType.ERROR_VIEW);
        else if (!model.isSuccessful())
            throw new AppException(
                    getApplication().getResources().getString(StringResources.no_data_found),
                    ErrorType.ERROR_VIEW);
        else if (model.getData()==null)
            throw new AppException(
                    getApplication().getResources().getString(StringResources.no_data_found),
                    ErrorType.ERROR_VIEW);
        else
            return model;
    }

}
