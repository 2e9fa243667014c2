/*
 * Backs a reward screen with two network operations, and each one feeds its own LiveData.
 * claimReward submits a ClaimRewardRequest, and fetchRewardDetail loads one reward. Both chains
 * follow the same order: LOADING on subscribe and LOADING_COMPLETED in doFinally, the call on the
 * io scheduler, a validation mapper that throws on a bad response, an error handler that posts an
 * ErrorEvent to errorToast, and an observer on the main thread that posts the Reward. The claim
 * path reports failures as alerts (ApiException, ERROR_ALERT), while the detail path reports them
 * as view errors (AppException, ERROR_VIEW).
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
import app.error.ApiException;
import app.error.AppException;
import app.error.ErrorType;
import app.resources2.StringResources;

import com.cybenex.base.BaseModel;
import com.cybenex.rewards.new_models.ClaimRewardRequest;
import com.cybenex.rewards.new_models.Reward;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RewardViewModel extends SurveyViewModel {

    public Activity activity;

    /**
     * Kept so the validators can look up the no_data_found message string.
     */
    private final Application appContext;

    /**
     * claimResult holds the Reward returned by a successful claim. rewardDetail holds the reward
     * being shown, seeded from the Bundle or fetched.
     */
    public MutableLiveData<Reward> claimResult;
    public MutableLiveData<Reward> rewardDetail;

    public boolean hasNextPage = false;

    public RewardViewModel(@NonNull Application application, Activity activity, Bundle savedState) {
        super(application);
        this.appContext = application;

        claimResult = new MutableLiveData<>();
        rewardDetail = new MutableLiveData<>();

        // Only a present, non-null parcelable under "EXTRA_REWARD_DATA" is posted. Otherwise
        // rewardDetail stays empty until fetchRewardDetail succeeds.
        if(savedState != null && savedState.containsKey("EXTRA_REWARD_DATA") &&
                savedState.getParcelable("EXTRA_REWARD_DATA") != null)
            rewardDetail.postValue(savedState.getParcelable("EXTRA_REWARD_DATA"));
    }

    /**
     * getErrorLiveData and getErrorLiveDataOf return the same errorToast. RewardAlertErrorHandler
     * uses the first and RewardViewErrorHandler the second.
     */
    public static MutableLiveData getErrorLiveData(RewardViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData getErrorLiveDataOf(RewardViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData getClaimResultOf(RewardViewModel viewModel) {
        return viewModel.claimResult;
    }

    public static MutableLiveData getRewardDetailOf(RewardViewModel viewModel) {
        return viewModel.rewardDetail;
    }

    public LiveData<Throwable> getErrors(){
        return errorToast;
    }

    public LiveData<LoadingIndicatorState> getLoadingState() {
        return loadingState;
    }

    public LiveData<Reward> getClaimResult(){ return claimResult; }
    public LiveData<Reward> getRewardDetail(){ return rewardDetail; }


    public Observer<BaseModel<Reward>> claimRewardObserver = new RewardDataObserver(this);
    public Observer<BaseModel<Reward>> rewardDetailObserver = new RewardDetailObserver(this);

    //Post Claim Reward Data
    public void claimReward(ClaimRewardRequest claimRewardRequest) {
        // Validation here is validateRewardDetail, so a null, unsuccessful or data-less response
        // raises ApiException with ERROR_ALERT. RewardAlertErrorHandler then reports it, also as
        // an alert, alongside network failures.
        ApiManager.getInstance()
                .claimReward(claimRewardRequest)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new ValidateRewardDetailMapper(this))
                .onErrorReturn(new RewardAlertErrorHandler(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(claimRewardObserver);
    }

    //Get Reward Details
    public void fetchRewardDetail(String rewardId, Map<String, String> params) {
        // rewardId and params go straight to getReward. validateRewardData rejects bad responses
        // with AppException and ERROR_VIEW, and RewardViewErrorHandler reports them as view
        // errors.
        ApiManager.getInstance()
                .getReward(rewardId, params)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new ValidateRewardDataMapper(this))
                .onErrorReturn(new RewardViewErrorHandler(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rewardDetailObserver);
    }

    public final BaseModel<Reward> validateRewardData(BaseModel<Reward> model) throws Exception {

        if (model == null)
            throw new AppException(
                    appContext.getResources().getString(StringResources.no_data_found),
                    ErrorType.ERROR_VIEW);
        else if (!model.isSuccessful())
            throw new AppException(
                    appContext.getResources().getString(StringResources.no_data_found),
                    ErrorType.ERROR_VIEW);
        else if (model.getData()==null)
            throw new AppException(
                    appContext.getResources().getString(StringResources.no_data_found),
                    ErrorType.ERROR_VIEW);
        else
            return model;
    }

    /**
     * This differs from validateRewardData only in the exception type, ApiException, and the
     * ERROR_ALERT tag. Either way, a model that passes is returned unchanged.
     */
    public final BaseModel<Reward> validateRewardDetail(BaseModel<Reward> model) throws Exception {

        if (model == null)
            throw new ApiException(
                    appContext.getResources().getString(StringResources.no_data_found),
                    ErrorType.ERROR_ALERT);
        else if (!model.isSuccessful())
            throw new ApiException(
                    appContext.getResources().getString(StringResources.no_data_found),
                    ErrorType.ERROR_ALERT);
        else if (model.getData()==null)
            throw new ApiException(
                    appContext.getResources().getString(StringResources.no_data_found),
                    ErrorType.ERROR_ALERT);
        else
            return model;
    }

}
