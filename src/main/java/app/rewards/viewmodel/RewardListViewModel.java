/*
 * Runs two RxJava request chains through ApiManager, one for a page of rewards and one for a
 * claim, both built the same way: progress posts around the request, a mapper and an error handler
 * that are given this view model, and an observer held in a public field. The helpers and
 * observers reach the LiveData through the static accessors and public fields. The validate
 * methods turn a bad response into an exception, and when one is thrown inside a chain's map step
 * it reaches that chain's onErrorReturn handler. hasMore and label are the state updated during
 * list validation.
 */
package app.rewards.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.ApiException;
import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.rewards.new_models.ClaimRewardRequest;
import com.cybenex.rewards.new_models.Reward;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * View model for the reward list and reward claims. It reports progress through loadingState and
 * claimLoadingState, and reports failures through the error handlers it passes to onErrorReturn.
 */
public class RewardListViewModel extends SurveyViewModel {
  /**
   * Public and mutable, so helpers can post to them directly; rewards, selectedReward and
   * claimResult are only assigned in the constructor body, after the field initializers below have
   * run.
   */
  public MutableLiveData<ArrayList<Reward>> rewards;
  public MutableLiveData<Reward> selectedReward;
  public MutableLiveData<Reward> claimResult;
  public MutableLiveData<LoadingIndicatorState> claimLoadingState = new MutableLiveData<>();
  public MutableLiveData<Throwable> errorData = new MutableLiveData<>();
  /**
   * Holds either the extra_label argument or, after the first validateRewards, the rewards title,
   * and then stays set for later pages.
   */
  public String label;
  public Activity activity;
  private final Application application;
  /**
   * Copied from the pagination of the last response that passed validateRewards; it stays false
   * until one does, and a failing response leaves the previous value.
   */
  public boolean hasMore = false;
  /**
   * Field initializers run before the constructor body, so while these observers are being
   * constructed rewards, selectedReward and claimResult are still null.
   */
  public Observer<BaseModel<ArrayList<Reward>>> rewardsObserver = new RewardListObserver(this);
  public Observer<BaseModel<Reward>> claimObserver = new RewardObserver(this);

  public RewardListViewModel(Application application, Activity activity, Bundle bundle) {
    super(application);
    this.application = application;
    rewards = new MutableLiveData<>();
    selectedReward = new MutableLiveData<>();
    claimResult = new MutableLiveData<>();
    // The label stays null when the bundle lacks "extra_label". In that case validateRewards fills
    // it in with the rewards title.
    if (bundle != null && bundle.containsKey("extra_label")) {
      label = bundle.getString("extra_label");
    }
  }

  /**
   * Raw-typed accessor over errorToast, which is inherited from SurveyViewModel.
   */
  public static MutableLiveData getErrorToast(RewardListViewModel viewModel) {
    return viewModel.errorToast;
  }

  public static MutableLiveData getRewardsLiveData(RewardListViewModel viewModel) {
    return viewModel.rewards;
  }

  public static MutableLiveData getSelectedRewardLiveData(RewardListViewModel viewModel) {
    return viewModel.selectedReward;
  }

  // The handlers and observers reach the same data under these names.
  public static MutableLiveData errorsOf(RewardListViewModel viewModel) { return getErrorToast(viewModel); }
  public static MutableLiveData rewardsOf(RewardListViewModel viewModel) { return getRewardsLiveData(viewModel); }
  public static MutableLiveData selectedRewardOf(RewardListViewModel viewModel) { return getSelectedRewardLiveData(viewModel); }

  /**
   * page goes to getRewards unchanged, and each call starts its own subscription, so two quick
   * calls deliver two results to rewardsObserver in whichever order they complete.
   */
  public void loadReward(int page) {
    // doOnSubscribe marks the load as LOADING, and doFinally marks it LOADING_COMPLETED whether
    // the request succeeds, fails or is disposed. onErrorReturn hands failures to
    // RewardListErrorHandler, so rewardsObserver gets that handler's result rather than an error
    // signal.
    ApiManager.getInstance().getRewards(page).doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
      .doFinally(() -> {
        // postValue is used because doFinally can run on the io thread; LiveData hands the value
        // to the main thread, and if LOADING and LOADING_COMPLETED are both posted before it gets
        // there, only the last is delivered.
        loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED);
      }).subscribeOn(Schedulers.io()).map(new ValidateRewardListMapper(this)).onErrorReturn(new RewardListErrorHandler(this))
      .observeOn(AndroidSchedulers.mainThread()).subscribe(rewardsObserver);
  }

  public boolean isHasMore() {
    return hasMore;
  }

  /**
   * Any null, unsuccessful or data-less response is rejected with an ERROR_ALERT ApiException. It
   * keeps the server's error message where one exists.
   */
  public final BaseModel<Reward> validateReward(BaseModel<Reward> result) throws Exception {
    // A null response carries no server message, so this exception has only the error type.
    if (result == null) throw new ApiException(ErrorType.ERROR_ALERT);
    if (!result.isSuccessful()) {
      throw new ApiException(result.getErrorMessage(), ErrorType.ERROR_ALERT);
    }
    if (result.getData() == null) {
      throw new ApiException(result.getErrorMessage(), ErrorType.ERROR_ALERT);
    }
    return result;
  }

  /**
   * Example: with no extra_label, the first call sets label to the rewards_title string, so a
   * failed response yields empty_message formatted with that title, while a successful one copies
   * hasNextPage into hasMore.
   */
  public final BaseModel<ArrayList<Reward>> validateRewards(BaseModel<ArrayList<Reward>> result) throws Exception {
    // The label is resolved first because every empty-message string below is formatted with it.
    if (TextUtils.isEmpty(label))
      label = application.getResources().getString(StringResources.rewards_title);
    // A null, unsuccessful or data-less response all produce the same ERROR_VIEW empty message.
    if (result == null) throw new AppException(application.getResources().getString(StringResources.empty_message, label), ErrorType.ERROR_VIEW);
    if (!result.isSuccessful()) throw new AppException(application.getResources().getString(StringResources.empty_message, label), ErrorType.ERROR_VIEW);
    if (result.getData() == null) throw new AppException(application.getResources().getString(StringResources.empty_message, label), ErrorType.ERROR_VIEW);
    // Only reached after the data check passes. This assumes getPagination() is non-null on a
    // successful response.
    hasMore = result.getPagination().hasNextPage();
    return result;
  }

  public MutableLiveData<Throwable> getErrorData() {
    return errorData;
  }

  /**
   * Returns errorToast, not errorData; errorData has its own getter above.
   */
  public LiveData<Throwable> getErrors() {
    return errorToast;
  }

  public LiveData<ArrayList<Reward>> getRewards() {
    return rewards;
  }

  public LiveData<Reward> getSelectedReward() {
    return selectedReward;
  }

  /**
   * loadingState is inherited; here only loadReward posts to it, while claims use
   * claimLoadingState.
   */
  public LiveData<LoadingIndicatorState> getLoadingState() {
    return loadingState;
  }

  public MutableLiveData<LoadingIndicatorState> getClaimLoadingState() {
    return claimLoadingState;
  }

  /**
   * The request goes to ApiManager unchanged; results reach claimObserver, with failures replaced
   * by the value RewardErrorHandler returns.
   */
  public void claimReward(ClaimRewardRequest request) {
    // claimLoadingState is tracked separately from loadingState. This means a claim in progress
    // does not show as the list loading.
    ApiManager.getInstance().claimReward(request).doOnSubscribe(disposable -> claimLoadingState.postValue(LoadingIndicatorState.LOADING))
      .doFinally(() -> {
        // Posted the same way as in loadReward, so the claim spinner clears on success, failure or
        // disposal alike.
        claimLoadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED);
      }).subscribeOn(Schedulers.io()).map(new ValidateRewardMapper(this)).onErrorReturn(new RewardErrorHandler(this))
      .observeOn(AndroidSchedulers.mainThread()).subscribe(claimObserver);
  }

}
