/*
 * Backs a screen that loads social channels, searches users by name, fetches link previews and
 * creates or edits posts, exposing each result through a MutableLiveData. Each request is an
 * RxJava chain that subscribes on the io scheduler and maps the response through a function or
 * validator. Most chains then swap errors for a helper handler that posts an ErrorEvent, and each
 * chain delivers to one of the observer fields on the main thread. The helper classes reach the
 * LiveData through static accessors such as hasChannelsOf. Channel loading reports on
 * channelsLoadingState; post create and edit report on the inherited loadingState.
 */
package app.social.feed.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.resources2.StringResources;
import app.error.ApiException;
import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.SocialChannelModel;
import com.cybenex.base.model.UserData;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.socialfeed.newmodels.PostFeedRequestModel;
import com.cybenex.socialfeed.newmodels.UrlPreview;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedViewModel extends SurveyViewModel {
    public Application application;
    public Activity activity;

    /**
     * Holds the whole BaseModel of the last created or edited post that carried data, set by
     * FeedDetailsObserver.
     */
    public MutableLiveData<BaseModel<SocialFeedDataModel>> feedDetails;
    public MutableLiveData<UrlPreview> urlPreview;
    /**
     * True after a non-empty channel list arrives and false after a channel failure; it holds no
     * value until the first load ends.
     */
    public MutableLiveData<Boolean> hasChannels;
    public MutableLiveData<ArrayList<SocialChannelModel>> channelList;
    public MutableLiveData<List<UserData>> userList;
    public MutableLiveData<LoadingIndicatorState> channelsLoadingState;

    /**
     * ChannelsErrorHandler posts channel failures here; the other handlers shown post to the
     * inherited errorToast instead.
     */
    public MutableLiveData<Throwable> error;

    /**
     * Set from the pagination of each successful user search in validateUsers; a failed search
     * leaves it unchanged.
     */
    public boolean hasMore;


    public LiveData<Boolean> getHasChannels() {
        return hasChannels;
    }

    public LiveData<BaseModel<SocialFeedDataModel>> getFeedDetails() {
        return feedDetails;
    }

    public LiveData<List<UserData>> getUserList() {
        return userList;
    }

    public MutableLiveData<Throwable> getError() {
        return error;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Holds the Activity for resource strings in the validators; the view model lives longer than
     * a configuration change, so the screen hands it its new activity each time it is created.
     */
    public FeedViewModel(Application application, Activity activity) {
        super(application);
        this.application = application;
        this.activity = activity;

        this.feedDetails = new MutableLiveData<>();
        this.userList = new MutableLiveData<>();
        this.urlPreview = new MutableLiveData<>();
        this.hasChannels = new MutableLiveData<>();
        this.channelList = new MutableLiveData<>();
        this.channelsLoadingState = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
    }

    /**
     * These accessors return raw MutableLiveData, so the helper classes can call postValue without
     * a cast or a type check.
     */
    public static MutableLiveData urlPreviewOf(FeedViewModel viewModel) {
        return viewModel.urlPreview;
    }

    /**
     * createPostErrorsOf, editPostErrorsOf and userListErrorsOf all return the same inherited
     * errorToast, so create, edit and user-search failures share one LiveData.
     */
    public static MutableLiveData createPostErrorsOf(FeedViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData editPostErrorsOf(FeedViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData userListErrorsOf(FeedViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData hasChannelsOf(FeedViewModel viewModel) {
        return viewModel.hasChannels;
    }

    public static MutableLiveData channelListOf(FeedViewModel viewModel) {
        return viewModel.channelList;
    }

    public static MutableLiveData feedDetailsOf(FeedViewModel viewModel) {
        return viewModel.feedDetails;
    }

    public static MutableLiveData userListOf(FeedViewModel viewModel) {
        return viewModel.userList;
    }

    public LiveData<LoadingIndicatorState> getLoadingState() {
        return channelsLoadingState;
    }

    public MutableLiveData<ArrayList<SocialChannelModel>> getChannelList() {
        return channelList;
    }

    public LiveData<UrlPreview> getUrlPreview() {
        return urlPreview;
    }

    /**
     * Loads the first page of channels; channelsLoadingState brackets the request from subscribe
     * to termination.
     */
    public void loadChannels(){
        // doOnSubscribe sits above subscribeOn, so the LOADING post happens on the io thread,
        // which is why postValue is used. ModelSaveFunction and ChannelsErrorHandler also run
        // before observeOn, and only the final item reaches channelsObserver on the main thread.
        // buildOffsetParams fixes the offset at 0.
        ApiManager.getInstance().getSocialChannels(buildOffsetParams())
                .doOnSubscribe((disposable)-> channelsLoadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(()-> channelsLoadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new ModelSaveFunction(this))
                .onErrorReturn(new ChannelsErrorHandler(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channelsObserver);
    }

    /**
     * Searches users by name starting at offset. validateUsers turns a null or unsuccessful
     * response into an ERROR_TOAST AppException, UserListErrorHandler posts it to errorToast, and
     * userListObserver publishes the list. This chain posts no loading state.
     */
    public void loadUsers(String username, int offset) {
        ApiManager.getInstance().getUsersByName(username, offset)
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .subscribeOn(Schedulers.io())
                .map(this::validateUsers)
                .onErrorReturn(new UserListErrorHandler(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userListObserver);
    }

    /**
     * Exposes the inherited errorToast, the target of the create, edit and user-search handlers,
     * not the error field that channel failures use.
     */
    public MutableLiveData<Throwable> getErrorEvents() {
        return errorToast;
    }

    /**
     * Returns the inherited loadingState, unlike loadChannels, which reports on
     * channelsLoadingState.
     */
    public MutableLiveData<LoadingIndicatorState> getLoadingEvents() {
        return loadingState;
    }

    /**
     * This chain has no onErrorReturn. A failed request, or the ApiException from parseUrlPreview,
     * reaches UrlPreviewObserver.onError, which only logs it, so urlPreview keeps its previous
     * value.
     */
    public void loadUrlPreview(String url){
        ApiManager.getInstance().getUrlPreview(url)
                .subscribeOn(Schedulers.io())
                .map(this::parseUrlPreview)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(urlPreviewObserver);
    }

    /**
     * Unwraps the preview on success. Otherwise it throws ApiException with the response's error
     * message, which turns the chain into an error.
     */
    public final UrlPreview parseUrlPreview(BaseModel<UrlPreview> urlPreviewParseResponse) throws Exception{
        Utilities.e("Url", "mapping run");
        if(urlPreviewParseResponse.isSuccessful())
            return urlPreviewParseResponse.getData();
        else
            throw new ApiException(urlPreviewParseResponse.getErrorMessage());
    }

    /**
     * Brackets the request with the inherited loadingState, so getLoadingEvents reflects post
     * submission. FeedDetailsErrorHandler reports failures as ERROR_ALERT, and postObserver posts
     * a result with data to feedDetails.
     */
    public void createPost(PostFeedRequestModel request) {
        ApiManager.getInstance().postFeed(request)
                .doOnSubscribe((disposable)-> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(()-> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new ModelPassThroughFunction(this))
                .onErrorReturn(new FeedDetailsErrorHandler(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postObserver);
    }

    /**
     * Same chain as createPost, sent to updateFeed for feedId, differing only in its error
     * handler. Both methods share postObserver, so a feedDetails value does not show whether it
     * came from a create or an edit.
     */
    public void editPost(int feedId, PostFeedRequestModel request) {
        ApiManager.getInstance().updateFeed(feedId, request)
                .doOnSubscribe((disposable)-> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(()-> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new ModelPassThroughFunction(this))
                .onErrorReturn(new FeedPostErrorHandler(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postObserver);
    }

    /**
     * Each observer is created once per view model and reused by every request. The observers read
     * the LiveData through the accessors only when items arrive, so it does not matter that the
     * LiveData are assigned in the constructor body after these initialisers run.
     */
    public Observer<UrlPreview> urlPreviewObserver = new UrlPreviewObserver(this);

    public Observer<BaseModel<ArrayList<SocialChannelModel>>> channelsObserver = new ChannelsObserver(this);
    public Observer<BaseModel<SocialFeedDataModel>> postObserver = new FeedDetailsObserver(this);
    public Observer<List<UserData>> userListObserver = new UserListObserver(this);



    /**
     * A null or unsuccessful response throws an ERROR_TOAST AppException carrying the
     * no_user_matched string. On success, hasMore follows the pagination. Null data is replaced by
     * an empty list stored back on the response, so the observer receives an empty list rather
     * than null.
     */
    public final List<UserData> validateUsers(BaseModel<List<UserData>> response) throws Exception {
        if (response == null) {
            throw new AppException(activity.getResources().getString(StringResources.no_user_matched), ErrorType.ERROR_TOAST);
        } else if (!response.isSuccessful()) {
            throw new AppException(activity.getResources().getString(StringResources.no_user_matched), ErrorType.ERROR_TOAST);
        }
        hasMore = response.getPagination().hasMore();
        if (response.getData() != null) {
            return response.getData();
        } else {
            response.setData(new ArrayList<>());
            return response.getData();
        }
    }

    /**
     * Accepts only a non-null, successful response with non-null data; an empty list still passes.
     * Each failure throws an ERROR_NONE AppException whose message is empty_message formatted with
     * the social_channels string.
     */
    public final BaseModel<ArrayList<SocialChannelModel>> validateChannels(BaseModel<ArrayList<SocialChannelModel>> channelResponse) throws Exception {
        String channelName = activity.getResources().getString(StringResources.social_channels);
        if (channelResponse == null) {
            throw new AppException(activity.getResources().getString(StringResources.empty_message, channelName), ErrorType.ERROR_NONE);
        } else if (!channelResponse.isSuccessful()) {
            throw new AppException(activity.getResources().getString(StringResources.empty_message, channelName), ErrorType.ERROR_NONE);
        } else if (channelResponse.getData() == null) {
            throw new AppException(activity.getResources().getString(StringResources.empty_message, channelName), ErrorType.ERROR_NONE);
        }

        return channelResponse;
    }

    /**
     * Applies the same three checks but throws ApiException with something_went_wrong as
     * ERROR_ALERT. On success it builds the post's spannable text against the activity before
     * returning the response.
     */
    public final BaseModel<SocialFeedDataModel> validateFeedDetails(BaseModel<SocialFeedDataModel> feedResponse) throws Exception {
        if (feedResponse == null) {
            throw new ApiException(activity.getResources().getString(StringResources.something_went_wrong), ErrorType.ERROR_ALERT);
        } else if (!feedResponse.isSuccessful()) {
            throw new ApiException(activity.getResources().getString(StringResources.something_went_wrong), ErrorType.ERROR_ALERT);
        } else if (feedResponse.getData() == null) {
            throw new ApiException(activity.getResources().getString(StringResources.something_went_wrong), ErrorType.ERROR_ALERT);
        } else {
            feedResponse.getData().buildPostSpannable(activity, false);
        }
        return feedResponse;
    }

    /**
     * Always sends offset 0, so every loadChannels call requests the first page only.
     */
    public final HashMap<String, Object> buildOffsetParams() {
        HashMap<String, Object> params = new HashMap<>();

        int offset = 0;
        params.put("offset", offset);

        return params;
    }



}
