/*
 * Backs a feed detail screen: it fetches a feed item, flags items and content, and updates likes.
 * Each action is an RxJava chain over ApiManager that runs on the io scheduler and delivers on the
 * main thread. Responses are checked by bindFeedData or prepareDetailsModel, which throw on null,
 * unsuccessful or data-less models and build the item's post text. Progress goes to loadingState,
 * while results and errors go to the observer and handler classes named in each chain, which reach
 * the live data fields through the static accessors here.
 */
package app.social.feed.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.GsonHolder;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.ApiException;
import app.error.AppException;
import app.error.ErrorType;
import app.model.LikeStatus;

import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Request.FlagRequest;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class SocialFeedDetailViewModel extends SurveyViewModel {
	public MutableLiveData<BaseModel<SocialFeedDataModel>> detailsLiveData;
	public MutableLiveData<SocialFeedDataModel> feedLiveData;
	public MutableLiveData<SocialFeedDataModel> deleteLiveData;
	public MutableLiveData<SocialFeedDataModel> postLiveData;
	public Application application;
	public Activity activity;

	/**
	 * Each observer is created once and reused: flagObserver serves flagFeedItem,
	 * flagRequestObserver serves flagContent and postObserver serves postComment.
	 */
	public Observer<BaseModel<SocialFeedDataModel>> flagObserver = new FeedDataObserver(this);
	public Observer<BaseModel<SocialFeedDataModel>> flagRequestObserver = new FeedDataRefreshObserver(this);
	public Observer<BaseModel<SocialFeedDataModel>> postObserver = new FeedValidObserver(this);

	/**
	 * The bundle is accepted but not read; activity is kept for resource strings and for building
	 * post text.
	 */
	public SocialFeedDetailViewModel(Application application, Activity activity, Bundle bundle) {
		super(application);

		this.application = application;
		detailsLiveData = new MutableLiveData<>();
		postLiveData = new MutableLiveData<>();
		feedLiveData = new MutableLiveData<>();
		deleteLiveData = new MutableLiveData<>();
		this.activity = activity;
	}

	public LiveData<SocialFeedDataModel> getFeedLiveData() {
		return feedLiveData;
	}

	public MutableLiveData<SocialFeedDataModel> getPostLiveData() {
		return postLiveData;
	}

	public LiveData<BaseModel<SocialFeedDataModel>> getDetailsLiveData() {
		return detailsLiveData;
	}

	public MutableLiveData<SocialFeedDataModel> getDeleteLiveData() {
		return deleteLiveData;
	}

	public MutableLiveData<Throwable> getErrorLiveData() {
		return errorToast;
	}

	public MutableLiveData<LoadingIndicatorState> getLoadingStateLiveData() {
		return loadingState;
	}

	public void postComment(String feedUrl, Map<String, String> paramMap) {

		// Loading state is posted directly by lambdas. Because onErrorReturn follows map, the
		// ERROR_VIEW AppException from prepareDetailsModel on a null, failed or empty response
		// goes to FeedDataErrorHandler.
		ApiManager.getInstance().getSocialFeed(feedUrl, paramMap)
				.doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
				.doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
				.subscribeOn(Schedulers.io())
				.map(new ModelDetailsFunction(this))
				.onErrorReturn(new FeedDataErrorHandler(this))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(postObserver);
	}

	public static MutableLiveData postLiveDataOf(SocialFeedDetailViewModel viewModel) {
		return viewModel.postLiveData;
	}

	public static void logPostError(SocialFeedDetailViewModel viewModel, Throwable throwable) {
		viewModel.Log(throwable);
	}

	/**
	 * loadingStateOf and loadingLiveDataOf both return the same loadingState field.
	 */
	public static MutableLiveData loadingStateOf(SocialFeedDetailViewModel viewModel) {
		return viewModel.loadingState;
	}

	public static void logFlagError(SocialFeedDetailViewModel viewModel, Throwable throwable) {
		viewModel.Log(throwable);
	}

	public static MutableLiveData loadingLiveDataOf(SocialFeedDetailViewModel viewModel) {
		return viewModel.loadingState;
	}

	public static MutableLiveData deleteLiveDataOf(SocialFeedDetailViewModel viewModel) {
		return viewModel.deleteLiveData;
	}

	/**
	 * errorToastOf, errorLiveDataOf and errorStateOf all return the same errorToast field.
	 */
	public static MutableLiveData errorToastOf(SocialFeedDetailViewModel viewModel) {
		return viewModel.errorToast;
	}

	public static void logLoadError(SocialFeedDetailViewModel viewModel, Throwable throwable) {
		viewModel.Log(throwable);
	}

	/**
	 * Checks that the response succeeded and carries data.
	 */
	public final BaseModel<SocialFeedDataModel> validateFeedData(BaseModel<SocialFeedDataModel> bindModel) throws Exception {

		// Three checks in order, each failing with the same something_went_wrong ApiException of
		// type ERROR_TOAST; a passing model is returned unchanged.
		if (bindModel == null) {
			throw new ApiException(activity.getResources().getString(StringResources.something_went_wrong),
					ErrorType.ERROR_TOAST);
		}

		if (!bindModel.isSuccessful()) {
			throw new ApiException(activity.getResources().getString(StringResources.something_went_wrong),
					ErrorType.ERROR_TOAST);
		}

		if (bindModel.getData() == null) {
			throw new ApiException(activity.getResources().getString(StringResources.something_went_wrong),
					ErrorType.ERROR_TOAST);
		}

		return bindModel;
	}

	/**
	 * Same three checks and exception as validateFeedData, then builds the post text with false as
	 * the flag; ModelPrepareFunction calls it for flagContent and updateLikeStatus.
	 */
	public final BaseModel<SocialFeedDataModel> bindFeedData(BaseModel<SocialFeedDataModel> bindModel) throws Exception {

		if (bindModel == null) {
			throw new ApiException(activity.getResources().getString(StringResources.something_went_wrong),
					ErrorType.ERROR_TOAST);
		}

		if (!bindModel.isSuccessful()) {
			throw new ApiException(activity.getResources().getString(StringResources.something_went_wrong),
					ErrorType.ERROR_TOAST);
		}

		if (bindModel.getData() == null) {
			throw new ApiException(activity.getResources().getString(StringResources.something_went_wrong),
					ErrorType.ERROR_TOAST);
		}

		bindModel.getData().buildPostSpannable(activity, false);

		return bindModel;
	}

	public static MutableLiveData feedLiveDataOf(SocialFeedDetailViewModel viewModel) {
		return viewModel.feedLiveData;
	}

	public void flagFeedItem(SocialFeedDataModel feed) {

		// Fetches the item's details by id. FlagStartConsumer posts LOADING on subscription, and
		// onErrorReturn follows map, so errors from the request or from FeedDetailsSaver reach
		// FeedToastErrorHandler.
		ApiManager.getInstance().getSocialFeedDetails(feed.getId())
				.doOnSubscribe(new FlagStartConsumer(this))
				.doFinally(new LoadingCompleteAction(this))
				.map(new FeedDetailsSaver(this))
				.onErrorReturn(new FeedToastErrorHandler(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(flagObserver);
	}

	public static MutableLiveData errorLiveDataOf(SocialFeedDetailViewModel viewModel) {
		return viewModel.errorToast;
	}

	public static MutableLiveData detailsLiveDataOf(SocialFeedDetailViewModel viewModel) {
		return viewModel.detailsLiveData;
	}

	public static MutableLiveData errorStateOf(SocialFeedDetailViewModel viewModel) {
		return viewModel.errorToast;
	}

	/**
	 * Bind feed details
	 *
	 * @param bindModel Feed details
	 * @return Feed details
	 * @throws Exception In case of error. Error will be handle in error handler.
	 */
	public final BaseModel<SocialFeedDataModel> prepareDetailsModel(BaseModel<SocialFeedDataModel> bindModel) throws Exception {

		// Unlike bindFeedData, failures here are AppException with no_data_found and ERROR_VIEW.
		if (bindModel == null) {
			throw new AppException(activity.getResources().getString(StringResources.no_data_found),
					ErrorType.ERROR_VIEW);
		}

		if (!bindModel.isSuccessful()) {
			throw new AppException(activity.getResources().getString(StringResources.no_data_found),
					ErrorType.ERROR_VIEW);
		}

		if (bindModel.getData() == null) {
			throw new AppException(activity.getResources().getString(StringResources.no_data_found),
					ErrorType.ERROR_VIEW);
		}

		bindModel.getData().buildPostSpannable(activity, false);

		return bindModel;
	}

	public final Callable<FlagRequest> buildFlagRequest(String comment) {

		// One JSON object per buildFlagRequest call, filled when the Callable runs; put overwrites
		// keys, so rerunning the same Callable yields the same request.
		final JSONObject flagContent = new JSONObject();

		return () -> {
			// A null or empty comment leaves the key out: "spam" gives
			// {"comment":"spam","flagged":true,"type":1}, while null gives
			// {"flagged":true,"type":1}.
			if (!TextUtils.isEmpty(comment)) {
				flagContent.put("comment", comment);
			}

			flagContent.put("flagged", true);
			flagContent.put("type", 1);

			return (FlagRequest) GsonHolder.getGson().fromJson(flagContent.toString(), FlagRequest.class);
		};
	}

	public void flagContent(String comment, int contentId) {
		// fromCallable defers building the request until subscription on the io thread, and
		// flatMap then sends it. With no onErrorReturn, failures from the build, the request or
		// bindFeedData reach flagRequestObserver's onError.
		Observable.fromCallable(buildFlagRequest(comment))
				.flatMap(flagRequest -> ApiManager.getInstance().reportContent(contentId, flagRequest))
				.doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
				.doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
				.map(new ModelPrepareFunction(this))
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(flagRequestObserver);

	}

	public void updateLikeStatus(SocialFeedDataModel feed, boolean liked) {

		LikeStatus likeStatus = new LikeStatus();
		likeStatus.setLiked(liked);

		// The subscribe and finally hooks are empty, so no loading state is posted;
		// FeedRetryErrorHandler takes errors, and the observer gets both the feed and the
		// requested liked value.
		ApiManager.getInstance().updateFeedLike(feed.getId(), likeStatus)
				.doOnSubscribe(disposable -> {
				})
				.doFinally(() -> {
				})
				.subscribeOn(Schedulers.io())
				.map(new ModelPrepareFunction(this))
				.onErrorReturn(new FeedRetryErrorHandler(this))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new FeedLoadingObserver(this, feed, liked));
	}
}
