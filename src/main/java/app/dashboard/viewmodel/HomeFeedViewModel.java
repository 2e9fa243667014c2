/*
 * Drives the home dashboard. Each load method starts an RxJava chain from ApiManager and
 * subscribes on the io scheduler. A process or parse method then checks or reshapes the response
 * and throws AppException when it is bad, onErrorReturn turns errors into fallback values, and the
 * chain ends in one of the observer fields. Those helper classes receive this instance, push
 * results into its LiveData and read or write its public fields, such as channelId, position,
 * itemView, filterText, menuIndex and hasMoreFeeds. Channel menus are kept as JSON strings per
 * channel id, both in AppSettings and in channelMenuMap.
 */
package app.dashboard.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.AppException;
import app.error.ErrorType;
import app.helpers.AppUtils;
import app.rx.DisposableManager;
import app.util.AppSettings;

import com.google.gson.Gson;
import com.cybenex.base.BaseModel;
import com.cybenex.base.model.LeaderboardModel;
import com.cybenex.base.model.SocialChannelDataModel;
import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HomeFeedViewModel extends SurveyViewModel {

    public MutableLiveData<LoadingIndicatorState> contentLoadingState = new MutableLiveData<>();

    public MutableLiveData<ArrayList<Content>> contentLiveData;

    public MutableLiveData<ArrayList<UnifiedFeed>> feedsLiveData;

    public MutableLiveData<ArrayList<AppMenu>> menusLiveData;

    public MutableLiveData<Throwable> feedErrors = new MutableLiveData<>();

    public MutableLiveData<Boolean> noInternetLiveData;


    /**
     * Maps a channel id to the Gson JSON text of its menu list, as built in handleChannelState.
     */
    public MutableLiveData<HashMap<Integer, String>> channelMenuMap;

    public MutableLiveData<Throwable> requestErrors = new MutableLiveData<>();

    /**
     * Starts true, so isFeedLoading reports loading until the first feed chain finishes.
     */
    public boolean feedLoading = true;

    /**
     * Starts true, so isMenuLoading reports loading until loadMenus runs its doFinally.
     */
    public boolean menuLoading = true;

    public Application app;

    /**
     * Holds the id of the first item on a feed page at offset 0, as set by HomeFeedObserver.
     */
    public int menuIndex;

    public int position;

    public int channelId;

    public View itemView;

    /**
     * Holds the date text of that same first item, taken from the field that matches its rank.
     */
    public String filterText;

    /**
     * Reflects hasNextPage of the most recent feed response that carried pagination.
     */
    public boolean hasMoreFeeds;

    public boolean channelsLoading = false;

    /**
     * Tracks loadContent: set on subscribe and cleared in its doFinally.
     */
    public boolean socialLoading = true;


    /**
     * Set true by processMenuResponse for a type 15 menu with sub type 4 or 5.
     */
    public boolean hasSpecialMenu;
    /**
     * Set true by processMenuResponse for a type 6 menu.
     */
    public boolean hasChannelMenu;

    /**
     * Every LiveData is created here, so observers attached after construction see these
     * instances; the field initializers for the error and loading LiveData are replaced by fresh
     * objects.
     */
    public HomeFeedViewModel(Application application, Activity activity) {
        super(application);
        // A failure while creating the LiveData is logged rather than thrown.
        try {
            app = application;
            menusLiveData = new MutableLiveData<>();
            feedsLiveData = new MutableLiveData<>();
            contentLiveData = new MutableLiveData<>();
            requestErrors = new MutableLiveData<>();
            feedErrors = new MutableLiveData<>();
            contentLoadingState = new MutableLiveData<>();
            channelMenuMap = new MutableLiveData<>();
            noInternetLiveData = new MutableLiveData<>();
            this.activity = activity;
        } catch (Exception ex) {
            Log(ex);
        }
    }


    @Override
    public void onCleared() {
        super.onCleared();
        // Disposes subscriptions held by DisposableManager once the model is cleared.
        DisposableManager.dispose();
    }

    /**
     * Assigned in the constructor. parseFeedResponse reads its empty-page message from this
     * activity's resources, so it must be non-null before a feed load.
     */
    public Activity activity;

    public MutableLiveData<Boolean> getNoInternetLiveData() {
        return noInternetLiveData;
    }

    /**
     * A missing, empty or unreadable cache leaves menusLiveData unchanged.
     */
    public void loadCachedMenus() {
        Gson gson = new Gson();
        String cached = AppSettings.readString(app, "app_dynamic_menu");
        AppMenu[] menus = null;
        if (cached != null && cached.length() > 0) {
            try {
                menus = gson.fromJson(cached, AppMenu[].class);
            } catch (JsonSyntaxException e) {
                Log(e);
            }
            if (menus != null) {
                // Arrays.asList gives a fixed-size view, so copying it into a new ArrayList lets
                // later code add or remove menus.
                ArrayList<AppMenu> appMenus = new ArrayList<>(Arrays.asList(menus));
                menusLiveData.postValue(appMenus);
            }
        }
    }


    /**
     * Pairs the menu response with the badge count response through zip, so each emission needs
     * one of each. MenuBadgeMerger joins them, MenuModelFunction maps the result, and
     * MenuLoadErrorHandler supplies the value when anything else fails. menuLoading is cleared in
     * doFinally, which runs after success, error or disposal.
     */
    public void loadMenus() {
        // Menus are combined with their badge counts; a failing badge call does not stop the menus.
        Observable.zip(ApiManager.getInstance().getAppMenus(),
                ApiManager.getInstance().getAppMenuBadgeCounts().onErrorReturn(new BadgeLoadErrorFallback(this)),
                new MenuBadgeMerger(this)).doOnSubscribe(disposable -> {

        }).doOnSubscribe(disposable -> menuLoading = true).doFinally(() -> menuLoading = false).map(new MenuModelFunction(this)).onErrorReturn(new MenuLoadErrorHandler(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(menuObserver);
    }

    public boolean isMenuLoading() {
        return menuLoading;
    }

    /**
     * Shared by loadMenus and saveChannelMenus, so both chains deliver to the same
     * MenuUpdateObserver.
     */
    public Observer<BaseModel<ArrayList<AppMenu>>> menuObserver = new MenuUpdateObserver(this);

    /**
     * Edits the items of a successful response in place and returns the same model; a null model
     * throws AppException with ERROR_LOG. hasSpecialMenu and hasChannelMenu are only set to true
     * in this method. Example: items of type 15 sub type 4, type 6 and type 2 become a fixed
     * expandable entry without action, an expandable entry with children and its action cleared,
     * and an item left as it came.
     */
    public final BaseModel<ArrayList<AppMenu>> processMenuResponse(BaseModel<ArrayList<AppMenu>> models) throws Exception {
        if (models == null) {
            throw new AppException(ErrorType.ERROR_LOG);
        }
        if (models.isSuccessful()) {

            if (models.getData() != null && !models.getData().isEmpty()) {

                for (AppMenu appMenu : models.getData()) {
                    // Type 15 with sub type 4 or 5 becomes a fixed, expandable entry with no
                    // action; the channel check below is skipped for it.
                    if (appMenu.getType() == 15 && (appMenu.getSubType() == 4 || appMenu.getSubType() == 5)) {
                        hasSpecialMenu = true;
                        appMenu.setFixed(true);
                        appMenu.setAction(null);
                        appMenu.setExpandable(true);
                        continue;
                    }
                    // Type 6 menus get their children from leaderboards, so the action is cleared
                    // and the item opens in place.
                    if (appMenu.getType() == 6) {
                        hasChannelMenu = true;
                        appMenu.setExpandable(true);
                        appMenu.setHasChildren(true);
                        appMenu.setAction(null);
                    }
                }
            }

        } else {
            // A failed response still reaches the observer, but with an empty list instead of the
            // server data.
            models.setData(new ArrayList<>());
        }
        return models;
    }

    /**
     * Leaderboards become type 6 sub menus through parseLeaderboardToMenus. Any error, including
     * the AppException thrown for an empty list, is logged and replaced by an empty list, so
     * leaderboardObserver receives onNext with a list.
     */
    public final void loadChannelMenus() {
        ApiManager.getInstance().getLeaderboards().doOnSubscribe(disposable -> {

        }).doOnSubscribe(disposable -> {

        }).doFinally(() -> {

        }).subscribeOn(Schedulers.io()).map(this::parseLeaderboardToMenus).onErrorReturn(throwable -> {
            Log(throwable);
            return new ArrayList<>();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(leaderboardObserver);
    }


    /**
     * Each leaderboard becomes a type 6 sub item whose position is its index, so three
     * leaderboards give positions 0, 1 and 2. A null, failed or empty response throws.
     */
    public final ArrayList<AppMenu> parseLeaderboardToMenus(BaseModel<ArrayList<LeaderboardModel>> leaderboards) throws Exception {
        if (leaderboards == null) {
            throw new AppException(ErrorType.ERROR_LOG);
        }
        if (!leaderboards.isSuccessful()) {
            throw new AppException(leaderboards.getErrorMessage(), ErrorType.ERROR_LOG);
        }
        if (leaderboards.getData() == null || leaderboards.getData().isEmpty()) {
            throw new AppException(leaderboards.getErrorMessage(), ErrorType.ERROR_LOG);
        }

        ArrayList<AppMenu> leadboards = new ArrayList<>();

        for (int i = 0; i < leaderboards.getData().size(); i++) {

            AppMenu menu = new AppMenu();
            menu.setLabel(leaderboards.getData().get(i).getTitle());
            menu.setSubItem(true);
            menu.setPosition(i);
            menu.setRankType(leaderboards.getData().get(i).getRankType());
            menu.setType(6);
            menu.setExpandable(false);
            menu.setId(leaderboards.getData().get(i).getId());
            leadboards.add(menu);
        }
        return leadboards;
    }

    public Observer<ArrayList<AppMenu>> leaderboardObserver = new MenuObserver(this);

    /**
     * The arguments are stored before the request starts, so the channel helpers holding this
     * instance can read which channel and row the response belongs to. A second call before the
     * first finishes overwrites them.
     */
    public void loadChannel(int channelId, int position, View view) {
        this.channelId = channelId;
        this.position = position;
        itemView = view;

        // SocialChannelResponseMapper and SocialChannelErrorMapper receive this instance, and
        // results reach channelObserver on the main thread.
        ApiManager.getInstance().getSocialChannel(channelId).doOnSubscribe(disposable -> {

        }).doFinally(() -> {

        }).subscribeOn(Schedulers.io()).map(new SocialChannelResponseMapper(this)).onErrorReturn(new SocialChannelErrorMapper(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(channelObserver);
    }

    /**
     * Builds the menu list for one channel from the cached map and the load state, then publishes
     * the map through channelMenuMap.
     */
    public void handleChannelState(int channelId, int position, View view, int channelState, Throwable throwable, ArrayList<AppMenu> menus) {
        this.channelId = channelId;
        this.position = position;
        itemView = view;

        // Reads the persisted channel map. A null result becomes an empty map below, so the later
        // put calls always have a map.
        HashMap<Integer, String> cachedMap = AppSettings.loadSocialChannels(getApplication());
        ArrayList<AppMenu> menuList = new ArrayList<>();

        if (cachedMap == null) {
            cachedMap = new HashMap<>();
        }

        if (cachedMap.size() > 0) {
            // Only the entry for channelId is parsed. Other channels' entries stay as JSON strings
            // in cachedMap and are published with it.
            menuList = parseChannelMenus(channelId, cachedMap);
        }

        boolean channelExist = false;

        // channelExist is true when this channel already has at least one cached menu, which
        // decides whether error rows are added.
        if (menuList != null && menuList.size() > 0) {
            channelExist = true;
        }
        // With network, the view type 1 placeholder goes in front of the cached menus, then
        // loadChannel starts the request. Example: two cached menus give three rows with the
        // placeholder at index 0.
        if (channelState == ChannelLoadState.LOADING.value()) {
            if (AppUtils.isNetworkAvailable(getApplication())) {
                AppMenu menu = new AppMenu();
                menu.setViewType(1);
                menu.setLabel(getApplication().getString(StringResources.album_loading));
                menu.setFixed(true);
                menuList.add(0, menu);
                // The loading placeholder is pushed for the UI but not persisted; only a
                // successful load or an empty result writes the channel cache.
                cachedMap.put(channelId, new Gson().toJson(menuList));
                channelMenuMap.postValue(cachedMap);
                loadChannel(channelId, position, view);
            } else {
                // Offline with nothing cached, a view type 2 row joins the no_internet text and
                // the connection error text with a line break. It goes into the published map only
                // and is not saved.
                if (!channelExist) {
                    AppMenu menu = new AppMenu();
                    menu.setViewType(2);
                    menu.setLabel(getApplication().getString(StringResources.no_internet) + "\n" + getApplication().getString(StringResources.HE_CONNECTION_ERROR_MESSAGE));
                    menuList.add(0, menu);
                    cachedMap.put(channelId, new Gson().toJson(menuList));
                } else {
                    // Cached menus exist, so they stay visible and only the offline signal is
                    // raised.
                    noInternetLiveData.postValue(true);
                }
                channelMenuMap.postValue(cachedMap);
            }
        } else if (channelState == ChannelLoadState.API_ERROR.value()) {
            // As in the offline case, an error row is added only when nothing is cached. Otherwise
            // the unchanged map is published again, so the cached menus stay.
            if (!channelExist) {

                String message = getApplication().getString(StringResources.error_msg_channel_api);

                AppMenu menu = new AppMenu();
                menu.setViewType(2);

                // The something_went_wrong text is used only when the channel error string
                // resolves to empty.
                menu.setLabel(TextUtils.isEmpty(message) ? getApplication().getString(StringResources.something_went_wrong) : message);
                menuList.add(0, menu);
                cachedMap.put(channelId, new Gson().toJson(menuList));
            }
            channelMenuMap.postValue(cachedMap);
        } else if (channelState == ChannelLoadState.SUCCESS_CHANNEL_LOADING.value()) {
            // The menus argument is read only in this state. Its JSON replaces the channel's
            // entry, and the whole map is saved before it is published.
            cachedMap.put(channelId, new Gson().toJson(menus));
            AppSettings.saveSocialChannels(cachedMap, getApplication());
            channelMenuMap.postValue(cachedMap);
        } else if (channelState == ChannelLoadState.NO_CHANNELS.value()) {

            // An empty string is stored so parseChannelMenus treats this channel as having no
            // cached menus on the next visit.
            cachedMap.put(channelId, "");
            AppSettings.saveSocialChannels(cachedMap, getApplication());

            // A separate map holding only this channel is published, so other channels' cached
            // entries are not pushed with the empty-state row.
            HashMap<Integer, String> newMap = new HashMap<>();
            ArrayList<AppMenu> appMenus = new ArrayList<>();
            AppMenu menu = new AppMenu();
            menu.setViewType(3);
            menu.setLabel(getApplication().getString(StringResources.msg_empty_channel));
            appMenus.add(0, menu);
            newMap.put(channelId, new Gson().toJson(appMenus));
            channelMenuMap.postValue(newMap);
        }
    }

    /**
     * Returns the cached menus for menuId, or an empty list when the map is null or empty or the
     * entry is null or empty.
     */
    public final ArrayList<AppMenu> parseChannelMenus(int menuId, HashMap<Integer, String> channelMap) {
        ArrayList<AppMenu> menuList = new ArrayList<>();
        if (channelMap == null || (channelMap != null && channelMap.size() == 0)) {
            return menuList;
        }
        String listValue = channelMap.get(menuId);
        if (!TextUtils.isEmpty(listValue)) {
            // The anonymous TypeToken subclass keeps the generic type ArrayList<AppMenu> at
            // runtime, so Gson builds AppMenu elements instead of generic maps.
            Type type = new TypeToken<ArrayList<AppMenu>>() {
            }.getType();
            menuList = new Gson().fromJson(listValue, type);
            return menuList;
        }
        return menuList;
    }


    public Observer<BaseModel<SocialChannelDataModel>> channelObserver = new SocialChannelObserver(this);

    /**
     * Rejects only a null or unsuccessful response, with ERROR_LOG. A successful response with
     * empty data passes through unchanged.
     */
    public final BaseModel<SocialChannelDataModel> processSocialChannelResponse(BaseModel<SocialChannelDataModel> feeds) throws Exception {
        if (feeds == null) {
            throw new AppException(ErrorType.ERROR_LOG);
        }
        if (!feeds.isSuccessful()) {
            throw new AppException(feeds.getErrorMessage(), ErrorType.ERROR_LOG);
        }
        return feeds;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public void setMenuIndex(int menuIndex) {
        this.menuIndex = menuIndex;
    }

    public LiveData<ArrayList<UnifiedFeed>> getFeedsLiveData() throws Exception {
        return feedsLiveData;
    }

    public Observer<BaseModel<ArrayList<UnifiedFeed>>> feedObserver = new HomeFeedObserver(this);

    /**
     * feedLoading is true from subscription until the stream ends, on success or error.
     */
    public void loadFeeds(Map<String, Object> mapData) throws Exception {

        // Errors from the request and from parseFeedResponse, including its empty-page
        // AppException, go to HomeFeedErrorMapper. It posts the error and returns an empty
        // BaseModel, so feedObserver receives onNext. loadingState is inherited from
        // SurveyViewModel.
        ApiManager.getInstance().getUnifiedFeeds(mapData).doOnSubscribe(disposable -> {
            feedLoading = true;
            loadingState.postValue(LoadingIndicatorState.LOADING);
        }).doFinally(() -> {
            feedLoading = false;
            loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED);
        }).map(this::parseFeedResponse).onErrorReturn(new HomeFeedErrorMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(feedObserver);
    }

    /**
     * Throws a view error when data is null or empty. Pagination is copied first, so hasMoreFeeds
     * is updated even when the page is empty.
     */
    public final BaseModel<ArrayList<UnifiedFeed>> parseFeedResponse(BaseModel<ArrayList<UnifiedFeed>> feeds) throws Exception {
        // This Gson, with the PostProcessingEnabler factory registered, is used for both the tree
        // conversion and fromJson below.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new PostProcessingEnabler());
        Gson gson = builder.create();
        // A new model is returned, so only the pagination, the errors and the converted items
        // carry over from the response.
        BaseModel<ArrayList<UnifiedFeed>> models = new BaseModel<>();

        // Null data throws here, before hasMoreFeeds is touched. Empty but non-null data throws
        // only after the pagination has been read.
        if (feeds.getData() == null) {
            throw new AppException(activity.getResources().getString(StringResources.empty_message, activity.getResources().getString(StringResources.posts_lowercase)), ErrorType.ERROR_VIEW);
        }
        if (feeds.getPagination() != null) {
            hasMoreFeeds = feeds.getPagination().hasNextPage();
            models.setPagination(feeds.getPagination());
        }
        if (feeds.getErrors() != null) {
            models.setErrors(feeds.getErrors());
        }

        if (feeds.getData() == null || feeds.getData().isEmpty()) {
            throw new AppException(activity.getResources().getString(StringResources.empty_message, activity.getResources().getString(StringResources.posts_lowercase)), ErrorType.ERROR_VIEW);
        }

        ArrayList<UnifiedFeed> feedModels = new ArrayList<>();

        // Each raw feed object is converted into a typed item according to its feed type.
        for (UnifiedFeed unifiedFeed : feeds.getData()) {
            // Null items, null payloads and payloads that are not JSON objects are skipped, so the
            // result can hold fewer items than the response.
            if (unifiedFeed == null) {
                continue;
            }
            try {
                Object input = unifiedFeed.getObject();
                if (input == null) {
                    continue;
                }
                // The payload is written back to a JSON tree so it can be read again as the
                // concrete class its type names.
                JsonElement jsonElement = gson.toJsonTree(input);
                if (jsonElement == null) {
                    continue;
                }
                try {
                    if (jsonElement.isJsonObject()) {
                        UnifiedFeed feedItem = new UnifiedFeed();
                        // The type is matched without case; social gets rank 8, survey rank 9, and
                        // any other type is read as Content with rank 0.
                        if (unifiedFeed.getType().equalsIgnoreCase("social")) {
                            SocialFeedDataModel contentResultsModel = gson.fromJson(jsonElement, SocialFeedDataModel.class);
                            feedItem.setRank(8);
                            feedItem.attachSocialFeed(activity, contentResultsModel);
                        } else if (unifiedFeed.getType().equalsIgnoreCase("survey")) {
                            InteractionDetailsModel interactionDetailsModel = gson.fromJson(jsonElement, InteractionDetailsModel.class);
                            feedItem.setRank(9);
                            feedItem.setInteraction(interactionDetailsModel);
                        } else {
                            Content contentResultsModel = gson.fromJson(jsonElement, Content.class);
                            feedItem.setRank(0);
                            feedItem.setContent(contentResultsModel);
                        }
                        // Example: five items where one is null and one payload is a JSON array
                        // give three typed items.
                        feedModels.add(feedItem);
                    }
                } catch (JsonSyntaxException jpe) {
                    Log(jpe);
                }
            } catch (Exception ex) {
                Log(ex);
            }
        }
        models.setData(feedModels);
        return models;
    }

    /**
     * socialLoading and contentLoadingState track this request. HomeContentResponseMapper runs
     * processContentResponse in the map step, HomeContentErrorMapper supplies the value on
     * failure, and contentObserver receives it on the main thread.
     */
    public void loadContent(Map<String, Object> mapData) {

        ApiManager.getInstance().getContentList(mapData).doOnSubscribe(disposable -> {
            socialLoading = true;
            contentLoadingState.postValue(LoadingIndicatorState.LOADING);
        }).doFinally(() -> {
            socialLoading = false;
            contentLoadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED);
        }).subscribeOn(Schedulers.io()).map(new HomeContentResponseMapper(this)).onErrorReturn(new HomeContentErrorMapper(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(contentObserver);
    }

    public Observer<BaseModel<ArrayList<Content>>> contentObserver = new HomeContentObserver(this);

    /**
     * A null, failed or empty response throws with ERROR_NONE; otherwise each non-null item is
     * prepared in place.
     */
    public final BaseModel<ArrayList<Content>> processContentResponse(BaseModel<ArrayList<Content>> models) throws Exception {
        if (models == null) {
            throw new AppException(ErrorType.ERROR_NONE);
        }
        if (!models.isSuccessful()) {
            throw new AppException(models.getErrorMessage(), ErrorType.ERROR_NONE);
        }
        if (models.getData() == null || models.getData().isEmpty()) {
            throw new AppException(models.getErrorMessage(), ErrorType.ERROR_NONE);
        }
        for (Content content : models.getData()) {
            if (content == null) continue;
            // notifyUpdated is called on the same Content objects that are emitted, before the
            // observer receives them.
            content.notifyUpdated();
        }
        return models;
    }


    public LiveData<Throwable> getRequestErrors() {
        return requestErrors;
    }

    public LiveData<Throwable> getFeedErrors() {
        return feedErrors;
    }

    /**
     * Returns the base loadingState, which loadFeeds updates, not contentLoadingState.
     */
    public LiveData<LoadingIndicatorState> getContentState() {
        return loadingState;
    }

    /**
     * Returns contentLoadingState, which is the one loadContent posts to.
     */
    public MutableLiveData<LoadingIndicatorState> getLoadingState() {
        return contentLoadingState;
    }

    public LiveData<ArrayList<Content>> getContentLiveData() {
        return contentLiveData;
    }

    /**
     * Returns the inherited errorToast, not requestErrors or feedErrors.
     */
    public LiveData<Throwable> getRequestError() {
        return errorToast;
    }

    public boolean isFeedLoading() {
        return feedLoading;
    }

    public boolean isSocialLoading() {
        return socialLoading;
    }

    public int getMenuIndex() {
        return menuIndex;
    }

    public int getPosition() {
        return position;
    }

    public View getItemView() {
        return itemView;
    }


    public String getFilterText() {
        return filterText;
    }

    public boolean hasMoreFeedsFlag() {
        return hasMoreFeeds;
    }

    public MutableLiveData<ArrayList<AppMenu>> getMenusLiveData() {
        return menusLiveData;
    }


    public void setChannelsLoading(boolean channelsLoading) {
        this.channelsLoading = channelsLoading;
    }

    // The error streams the helper classes post to: menus, sub-menus and channels report as
    // request errors, the menu fallback as a feed error.
    public MutableLiveData<Throwable> getMenuErrors() {
        return requestErrors;
    }

    public MutableLiveData<Throwable> getSubMenuErrors() {
        return requestErrors;
    }

    public MutableLiveData<Throwable> getSocialChannelErrors() {
        return requestErrors;
    }

    public MutableLiveData<Throwable> getNotificationLiveData() {
        return feedErrors;
    }

    public void logError(Throwable throwable) {
        Log(throwable);
    }

    public boolean isChannelsLoading() {
        return channelsLoading;
    }

    public MutableLiveData<HashMap<Integer, String>> getChannelMenuMap() {
        return channelMenuMap;
    }

    public int getChannelId() {
        return channelId;
    }


    /**
     * Fetches badge counts and has BadgeCountMapper combine them with the given appMenus. The
     * result, or MenuLoadErrorFallback's value on error, goes to menuObserver like a regular menu
     * load. Unlike loadMenus, this leaves menuLoading unchanged.
     */
    public void saveChannelMenus(ArrayList<AppMenu> appMenus) {

        ApiManager.getInstance().getAppMenuBadgeCounts().doOnSubscribe(disposable -> {

        }).doOnSubscribe(disposable -> {

        }).doFinally(() -> {

        }).map(new BadgeCountMapper(this, appMenus)).onErrorReturn(new MenuLoadErrorFallback(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(menuObserver);
    }

    /**
     * value() gives the int that handleChannelState compares channelState with.
     */
    public enum ChannelLoadState {
        /**
         * These numbers are what callers pass as channelState. For example, 4 is
         * SUCCESS_CHANNEL_LOADING, which makes handleChannelState save the given menus.
         */
        LOADING(1),
        NETWORK_ERROR(2),
        API_ERROR(3),
        SUCCESS_CHANNEL_LOADING(4),
        NO_CHANNELS(5);

        public int value;

        ChannelLoadState(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

}
