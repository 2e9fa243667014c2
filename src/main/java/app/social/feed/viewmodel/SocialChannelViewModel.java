/*
 * Holds the state of one social channel screen and drives three RxJava requests through
 * ApiManager: the paged feed list, the channel details and the subscribe call. Each request is
 * wired to small handler classes in this package, which reach back into the fields through the
 * static accessors below. They toggle isLoading for the feed and details requests, post progress
 * to loadingState or subscribeStatusLiveData, post errors to errorToast and publish results to
 * feedListLiveData, hasNextPageLiveData or socialChannel. Work runs on the io scheduler and is
 * observed on the main thread, so values are published with postValue. Observers register their
 * subscriptions with DisposableManager, which onCleared clears.
 */
package app.social.feed.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingState;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.AppException;
import app.error.ErrorType;
import app.helpers.AppUtils;
import app.helpers.StatusModel;
import app.rx.DisposableManager;
import app.util.AppSettings;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.SocialChannelModel;
import com.cybenex.dashboard.newmodels.menumodels.AppMenuOptions;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SocialChannelViewModel extends SurveyViewModel {
	/**
	 * Set to true by SubscribeChannelObserver after a subscribe response with data; this class
	 * never resets it.
	 */
	public boolean isSubscribed;
	public Activity mContext;
	public SocialChannelModel socialChannel;
	public MutableLiveData<Boolean> hasNextPageLiveData;
	public MutableLiveData<LoadingState> subscribeStatusLiveData;
	public MutableLiveData<List<SocialFeedDataModel>> feedListLiveData;

	/**
	 * Created once, so every loadFeed and loadChannelDetails call subscribes the same observer
	 * instance.
	 */
	public Observer<List<SocialFeedDataModel>> feedListObserver = new FeedListObserver(this);
	public Observer<SocialChannelModel> channelDetailsObserver = new ChannelDetailsObserver(this);


	public String label;
	public AppMenuOptions options;
	public int userId;
	public boolean includeSocialChannel;
	public final String hashtag;
	public boolean segmented;
	/**
	 * isLoading is flipped by the start and done handlers of the feed and channel details
	 * requests; hasNextPage mirrors the last feed response's isCanSubmit flag.
	 */
	public boolean isLoading, hasNextPage;
	/**
	 * Starts at 0; within this class only setPageCount changes it.
	 */
	public int pageCount = 0;
	/**
	 * Copied from the pagination block of each successful feed response that has one; stays false
	 * until then.
	 */
	public boolean pagingEnabled;

	public SocialChannelViewModel(Application application, Activity context, Bundle bundle) {
		super(application);

		//initialization
		hasNextPageLiveData = new MutableLiveData<>();
		subscribeStatusLiveData = new MutableLiveData<>();
		feedListLiveData = new MutableLiveData<>();

		// Missing extras fall back to -1 for the user id, false for both flags, and null for the
		// channel, label, options and hashtag.
		userId = bundle.getInt("extra_user_id", -1);
		socialChannel = bundle.getParcelable("extra_social_channel");
		label = bundle.getString("extra_label");
		segmented = bundle.getBoolean("SEGMENTED", false);
		includeSocialChannel = bundle.getBoolean("IS_INCLUDE_SOCIAL_CHANNEL", false);

		options = bundle.getParcelable("Options");
		hashtag = bundle.getString("HASHTAG");

		this.mContext = context;
		// A channel the user has not joined forces includeSocialChannel to true, overriding the
		// extra; a joined or absent channel keeps the extra's value.
		if (socialChannel != null && !socialChannel.isJoined()) {
			includeSocialChannel = true;
		}
	}

	public MutableLiveData<List<SocialFeedDataModel>> getFeedListLiveData() {
		return feedListLiveData;
	}

	public MutableLiveData<Boolean> getHasNextPageLiveData() {
		return hasNextPageLiveData;
	}

	public MutableLiveData<LoadingState> getSubscribeStatusLiveData() {
		return subscribeStatusLiveData;
	}

	public SocialChannelModel getSocialChannel() {
		return socialChannel;
	}

	@Override
	public void onCleared() {
		super.onCleared();
		// The DisposableManager is static and holds the subscriptions that FeedListObserver,
		// ChannelDetailsObserver and SubscribeChannelObserver registered.
		DisposableManager.clear();
		Utilities.d("Clear", "API call cleared");
	}

	public AppMenuOptions getOptions() {
		return options;
	}

	public String getLabel() {
		return label;
	}

	public int getUserId() {
		return userId;
	}

	public int getPageCount() {
		return pageCount;
	}

	public boolean isPagingEnabled() {
		return pagingEnabled;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public boolean hasNextPage() {
		return hasNextPage;
	}

	public boolean isSubscribedState() {
		return isSubscribed;
	}

	public void prependFeedItem(SocialFeedDataModel socialFeed) {

		try {
			// Takes the list currently held, or a new one if none was set, inserts at index 0 and
			// republishes that same list object; exceptions are only logged.
			List<SocialFeedDataModel> feeds = feedListLiveData.getValue();

			if (feeds == null) {
				feeds = new ArrayList<>();
			}

			feeds.add(0, socialFeed);

			feedListLiveData.postValue(feeds);
		} catch (Exception e) {
			Utilities.Log(e);
		}
	}

	public MutableLiveData<Throwable> getErrorLiveData() {
		return errorToast;
	}

	public MutableLiveData<LoadingIndicatorState> getLoadingStateLiveData() {
		return loadingState;
	}

	/**
	 * Log feed error only
	 */
	public static void logFeedError(SocialChannelViewModel viewModel, Throwable throwable) {
		viewModel.Log(throwable);
	}

	/**
	 * errorToastOf, errorLiveDataOf and errorStateOf all return errorToast, and loadingStateOf and
	 * loadingLiveDataOf both return loadingState, so the handlers differ only in the ErrorType or
	 * state they post.
	 */
	public static MutableLiveData errorToastOf(SocialChannelViewModel viewModel) {
		return viewModel.errorToast;
	}

	/**
	 * Returns its argument; the handlers ignore the result.
	 */
	public static boolean setLoading(SocialChannelViewModel viewModel, boolean loading) {
		viewModel.isLoading = loading;
		return loading;
	}

	public static MutableLiveData errorLiveDataOf(SocialChannelViewModel viewModel) {
		return viewModel.errorToast;
	}

	public static void logChannelError(SocialChannelViewModel viewModel, Throwable throwable) {
		viewModel.Log(throwable);
	}

	public static void pushHasNextPageOf(SocialChannelViewModel viewModel) {
		viewModel.pushHasNextPage();
	}

	public static MutableLiveData subscribeStatusLiveDataOf(SocialChannelViewModel viewModel) {
		return viewModel.subscribeStatusLiveData;
	}

	public static MutableLiveData errorStateOf(SocialChannelViewModel viewModel) {
		return viewModel.errorToast;
	}

	public static MutableLiveData loadingStateOf(SocialChannelViewModel viewModel) {
		return viewModel.loadingState;
	}

	public static MutableLiveData loadingLiveDataOf(SocialChannelViewModel viewModel) {
		return viewModel.loadingState;
	}

	public void loadFeed(Map<String, String> feedFilters) {
		// onErrorReturn comes after map, so network failures and extractFeedList's AppException
		// both become an empty list plus an ERROR_VIEW event, and feedListObserver gets no onError
		// from them.
		ApiManager.getInstance().getSocialFeeds(feedFilters)
				.doOnSubscribe(new FeedLoadingStartConsumer(this))
				.doFinally(new FeedLoadingDoneAction(this))
				.map(this::extractFeedList)
				.onErrorReturn(new FeedErrorFallback(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(feedListObserver);
	}

	public static boolean setSubscribed(SocialChannelViewModel viewModel, boolean subscribed) {
		viewModel.isSubscribed = subscribed;
		return subscribed;
	}

	public static SocialChannelModel setSocialChannel(SocialChannelViewModel viewModel, SocialChannelModel socialChannelModel) {
		viewModel.socialChannel = socialChannelModel;
		return socialChannelModel;
	}

	public static MutableLiveData feedListLiveDataOf(SocialChannelViewModel viewModel) {
		return viewModel.feedListLiveData;
	}

	/**
	 * Extract model and publish data
	 *
	 * @param feedResponse data
	 * @return list of the model
	 * @throws Exception when the response has no feeds
	 */
	public final List<SocialFeedDataModel> extractFeedList(BaseModel<List<SocialFeedDataModel>> feedResponse) throws Exception {
		// Reapplies the saved locale before any resource strings are looked up below.
		AppUtils.setAppLanguage(getApplication(), AppSettings.getLocale(getApplication()));
		if (feedResponse != null) {
			// hasNextPage is published for any non-null response, before the success check.
			this.hasNextPage = feedResponse.isCanSubmit();
			pushHasNextPage();
		}

		if (feedResponse.isSuccessful()) {
			if (feedResponse.getPagination() != null) {
				pagingEnabled = feedResponse.getPagination().isPagingEnabled();

				// first page replaces the current list
				if (feedResponse.getPagination().getOffset() == 0) {
					// On the first page an empty list is posted first; the page's items then
					// arrive through FeedListObserver.
					feedListLiveData.postValue(new ArrayList<>());
				}
			}

			// A successful response with null or empty data is treated like a failure; the message
			// includes the label and ends up as an ERROR_VIEW event via FeedErrorFallback.
			if (((feedResponse.getData() == null) || (feedResponse.getData().isEmpty()))) {
				throw new AppException(mContext.getResources().getString(StringResources.empty_message, getLabel()),
						ErrorType.ERROR_VIEW);
			}

			for (SocialFeedDataModel socialFeedDataModel : feedResponse.getData()) {
				socialFeedDataModel.buildPostSpannable(mContext, true);

				// Items from the channel being shown hide their channel view: with a current
				// channel id of 42, an item with channel id 42 gets View.GONE, while one with id 7
				// is left unchanged.
				if ((socialFeedDataModel.getChannel() != null) && (getSocialChannel() != null) && (socialFeedDataModel.getChannel().getId() == getSocialChannel().getId())) {
					socialFeedDataModel.setChannelVisibility(View.GONE);
				}
			}

			return feedResponse.getData();
		}

		throw new AppException(mContext.getResources().getString(StringResources.empty_message, getLabel()), ErrorType.ERROR_VIEW);
	}

	public final SocialChannelModel extractChannel(BaseModel<SocialChannelModel> channelModel) throws Exception {
		// A successful response returns its data. Otherwise the server's error message is used if
		// present, falling back to the empty_data string, and either AppException reaches
		// ChannelDetailsErrorHandler as an ERROR_ALERT event.
		if (channelModel.isSuccessful()) {
			return channelModel.getData();
		}

		if (channelModel != null && !channelModel.isErrorMessageEmpty()) {
			throw new AppException(channelModel.getErrorMessage(), ErrorType.ERROR_ALERT);
		}

		throw new AppException(mContext.getResources().getString(StringResources.empty_data), ErrorType.ERROR_ALERT);
	}

	/**
	 * Publishes whether a next page exists
	 */
	public final void pushHasNextPage() {
		this.hasNextPageLiveData.postValue(hasNextPage);
	}

	public String getHashtag() {
		return hashtag;
	}

	public void loadChannelDetails() {
		// && binds tighter than ||, so the request is skipped for a null channel or for an id that
		// is zero or negative but not -1: ids 0 and -3 return here, while -1 and 5 both go to the
		// API.
		if (socialChannel == null || socialChannel.getId() <= 0 && socialChannel.getId() != -1) {
			return;
		}

		// Uses the same bracketing as loadFeed. The completed state is posted by
		// ChannelDetailsDoneAction and also by ChannelDetailsObserver for a non-null channel.
		ApiManager.getInstance().getSocialChannelById(socialChannel.getId())
				.doOnSubscribe(new ChannelDetailsStartConsumer(this))
				.doFinally(new ChannelDetailsDoneAction(this))
				.map(this::extractChannel)
				.onErrorReturn(new ChannelDetailsErrorHandler(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(channelDetailsObserver);
	}

	public void subscribeChannel(int channelId) throws Exception {
		StatusModel statusModel = new StatusModel();
		statusModel.setStatus(true);

		// The request carries a status of true. There is no map step, so the raw response goes to
		// SubscribeChannelObserver, and failures post an ERROR_TOAST event through
		// ChannelErrorHandler.
		ApiManager.getInstance().updateChannelSubscription(channelId, statusModel)
				.doOnSubscribe(new SubscribeChannelStartConsumer(this))
				.doFinally(new SubscribeChannelDoneAction(this))
				.onErrorReturn(new ChannelErrorHandler(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SubscribeChannelObserver(this));
	}
}
