/*
 * Holds the dashboard screen's state and runs its requests. Cached style, hub and chat count are
 * read as JSON from AppSettings and posted straight to live data. Each network load (terms, hub,
 * style, permissions, chat count, content) follows one chain: an ApiManager call, a check method
 * that throws ApiException on a bad response, an error handler that turns the failure into a
 * value, and an observer held in a field. Screens read results through the LiveData selectors and
 * through boolean flags that several chains raise on subscribe and clear in doFinally. The bottom
 * menu is built from HubAppHelper feature checks, and a five-minute poll assembles its request
 * from milestone, recognition and unified feed parts that screens must hand in before a tick for
 * them to be sent.
 */
package app.dashboard.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources2.DrawableIds;
import app.resources2.HubAppHelper;
import app.resources2.StringResources;
import app.animation.BottomNavigationItem;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.ApiException;
import app.error.ErrorEvent;
import app.error.ErrorType;
import app.helpers.CalendarHelper;
import app.util.AppSettings;

import com.google.gson.Gson;
import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.newmodels.NotificationChatCount;
import com.cybenex.dashboard.newmodels.PollRequest;
import com.cybenex.dashboard.newmodels.PollRequestMileStone;
import com.cybenex.dashboard.newmodels.PollRequestRecognition;
import com.cybenex.dashboard.newmodels.PollRequestUnifiedFeed;
import com.cybenex.dashboard.newmodels.PollResponse;
import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;
import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;
import com.cybenex.dashboard.newmodels.appstylemodels.AppStyle;
import com.cybenex.util.Utilities;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DashboardViewModel extends SurveyViewModel {

    /**
     * Kept so the settings reads and HubAppHelper checks below can use the application context.
     */
    public Application application;
    public MutableLiveData<ArrayList<BottomNavigationItem>> menuItems;
    public MutableLiveData<AppStyle> appStyle;
    public MutableLiveData<AppPermissions> appPermissions;
    public MutableLiveData<AppHub> appHub;
    public MutableLiveData<List<Content>> contentList;
    public MutableLiveData<List<Content>> secondaryContentList;
    public MutableLiveData<Boolean> termsLoading;
    public MutableLiveData<AppTermsOfService> appTerms;
    public MutableLiveData<Boolean> chatCountLoading;
    public MutableLiveData<NotificationChatCount> chatCount;
    /**
     * The three poll parts are stored by the setters and submitPoll overloads and read only when
     * buildPollRequest runs on a poll tick; any of them may still be null at that point.
     */
    public PollRequestRecognition recognition;
    public PollRequestUnifiedFeed unifiedFeed;
    public PollRequestMileStone milestone;
    public MutableLiveData<Boolean> recognitionLoading;
    /**
     * Created lazily by buildPollRequest and then reused on every tick, with its parts overwritten
     * each time.
     */
    public PollRequest pollRequest;
    public MutableLiveData<PollResponse> pollResponse;

    public MutableLiveData<Throwable> pollError;
    public MutableLiveData<Throwable> errorSubject = new MutableLiveData<>();
    public MutableLiveData<Throwable> requestError = new MutableLiveData<>();
    public MutableLiveData<Throwable> contentError;
    public MutableLiveData<Content> content;
    public CompositeDisposable disposables;
    /**
     * This flag and the two below it are set by buildMenu to match which tabs it added, and they
     * stay false until the first build.
     */
    public boolean hasMessagesFlag = false;
    public boolean hasSearch = false;
    public boolean hasRecognitionFlag = false;
    /**
     * Raised when a search hub request is subscribed and cleared in its doFinally; read through
     * isSearching.
     */
    public boolean searchInProgress = false;
    /**
     * Raised and cleared around loadPermissions, not around a style request; read through
     * isStyleLoading.
     */
    public boolean styleLoadingFlag = false;
    /**
     * Raised and cleared around loadTerms; read through isInitLoading.
     */
    public boolean initLoadingFlag = false;

    /**
     * Each observer is created once with this view model and reused by every call of its load
     * method. Field initializers run before the constructor body, so these observers already exist
     * when the constructor starts loadTerms.
     */
    public Observer<BaseModel<AppStyle>> appStyleObserver = new AppStyleObserver(this);
    public Observer<BaseModel<AppPermissions>> permissionsObserver = new PermissionsObserver(this);
    public Observer<BaseModel<AppHub>> appHubObserver = new AppHubObserver(this);
    public Observer<BaseModel<AppTermsOfService>> termsObserver = new TermsObserver(this);
    public Observer<BaseModel<NotificationChatCount>> chatCountObserver = new ChatCountObserver(this);
    public Observer<BaseModel<List<Content>>> contentListObserver = new ContentBundleObserver(this);
    public Observer<Content> contentObserver = new ContentObserver(this);

    public DashboardViewModel(Application application) {
        super(application);
        this.application = application;
        menuItems = new MutableLiveData<>();
        appStyle = new MutableLiveData<>();
        appPermissions = new MutableLiveData<>();
        appHub = new MutableLiveData<>();
        contentList = new MutableLiveData<>();
        secondaryContentList = new MutableLiveData<>();

        termsLoading = new MutableLiveData<>();
        appTerms = new MutableLiveData<>();
        chatCountLoading = new MutableLiveData<>();
        chatCount = new MutableLiveData<>();
        recognitionLoading = new MutableLiveData<>();
        pollResponse = new MutableLiveData<>();
        pollError = new MutableLiveData<>();
        contentError = new MutableLiveData<>();
        content = new MutableLiveData<>();
        disposables = new CompositeDisposable();


        // Every LiveData above must be created before this block, because these loads post into
        // appStyle and appHub. An exception from any of them skips the loads after it, is logged,
        // and construction still completes.
        try {
            // Restore cached style and hub, then request the terms of service
            loadAppStyle();
            loadAppHub();
            loadTerms();
        } catch (Exception e) {

            Log(e);

        }
    }

    /**
     * Fetches the terms of service on the io scheduler. checkTermsOfService turns a null,
     * unsuccessful or data-less response into an ApiException, TermsErrorHandler maps that error
     * to a value, and termsObserver receives the result on the main thread. initLoadingFlag is
     * true from subscription until the chain ends by success, error or disposal.
     */
    public final void loadTerms() {
        ApiManager.getInstance().getAppTermsOfService()
                .doOnSubscribe(disposable -> initLoadingFlag = true)
                .doFinally(() -> initLoadingFlag = false)
                .map(this::checkTermsOfService)
                .onErrorReturn(new TermsErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(termsObserver);
    }

    /**
     * Builds the bottom navigation menu and publishes it through live data.
     */
    public void buildMenu(Context context) throws Exception {
        try {
            // Tab ids are fixed per tab, not positions in the list. With search allowed, chat
            // disabled and recognition on, the list is home 0, search 1, recognition 3,
            // notifications 4, so the notifications tab sits at index 3 but carries id 4.
            ArrayList<BottomNavigationItem> menuItems = new ArrayList<>();
            BottomNavigationItem homeItem = new BottomNavigationItem(0, context.getString(StringResources.menu_title_home), DrawableIds.ic_bottomnavigation_home, DrawableIds.ic_bottomnavigation_home_active);
            BottomNavigationItem searchItem = new BottomNavigationItem(1, context.getString(StringResources.menu_title_search), DrawableIds.ic_bottomnavigation_search, DrawableIds.ic_bottomnavigation_search_active);
            BottomNavigationItem messagesItem = new BottomNavigationItem(2, context.getString(StringResources.menu_title_messages), DrawableIds.ic_bottomnavigation_chat, DrawableIds.ic_bottomnavigation_chat_active);
            BottomNavigationItem recognitionItem = new BottomNavigationItem(3, context.getString(StringResources.recognition), DrawableIds.ic_reconition_tab, DrawableIds.ic_reconition_tab_active);
            BottomNavigationItem notificationsItem = new BottomNavigationItem(4, context.getString(StringResources.menu_title_notifications), DrawableIds.ic_bottomnavigation_notification, DrawableIds.ic_bottomnavigation_notification_active);

            menuItems.clear();
            // Home is always first and notifications always last; only the three middle tabs
            // depend on HubAppHelper checks.
            menuItems.add(homeItem);
            // Each check sets its flag both ways, so a rebuild after a feature is turned off also
            // clears the value that hasMessages or hasRecognition returns.
            if (HubAppHelper.isAlwaysAllowed(application)) {
                hasSearch = true;
                menuItems.add(searchItem);
            } else {
                hasSearch = false;
            }
            if (HubAppHelper.isChatEnabled(application)) {
                hasMessagesFlag = true;
                menuItems.add(messagesItem);
            } else {
                hasMessagesFlag = false;
            }
            if (HubAppHelper.canUseEitherFeature(application)) {
                hasRecognitionFlag = true;
                menuItems.add(recognitionItem);
            } else {
                hasRecognitionFlag = false;
            }

            menuItems.add(notificationsItem);
            // postValue lets this run off the main thread. Observers get the list on the main
            // thread, and if several posts land before delivery, only the last one is delivered.
            this.menuItems.postValue(menuItems);
            // The chat count is refreshed from the cached JSON, not from the network, each time
            // the menu is built.
            loadChatCount();
        } catch (Exception ex) {
            // A failure while building is logged and swallowed, so nothing is posted and the
            // previously published menu stays.
            Log(ex);
        }
    }

    /**
     * Restores the last stored style from the JSON string under app_dynamic_style. A null or empty
     * string posts nothing, and malformed JSON is logged and posts nothing. The parsed style is
     * posted as stored, without going through applyColorDefaults.
     */
    public final void loadAppStyle() {
        Gson gson = new Gson();
        String json = AppSettings.readString(application, "app_dynamic_style");
        if (json != null && json.length() > 0) {
            try {
                AppStyle appStyle = gson.fromJson(json, AppStyle.class);
                if (appStyle != null)
                    this.appStyle.postValue(appStyle);
            } catch (Exception e) {
                Log(e);
            }
        }

    }


    /**
     * Same restore pattern as loadAppStyle, for the hub JSON under app_dynamic_hub: nothing is
     * posted when the string is missing, empty or unparsable.
     */
    public final void loadAppHub() {
        Gson gson = new Gson();

        String json = AppSettings.readString(application, "app_dynamic_hub");
        if (json != null && json.length() > 0) {
            try {
                AppHub appHub = gson.fromJson(json, AppHub.class);
                if (appHub != null)
                    this.appHub.postValue(appHub);
            } catch (Exception e) {
                Log(e);
            }

        }


    }

    /**
     * Reads the chat count from the JSON under app_notification_count_key and posts it directly;
     * loadChatCountRemote is the network counterpart and delivers through chatCountObserver
     * instead.
     */
    public final void loadChatCount() {
        Gson gson = new Gson();

        String json = AppSettings.readString(application, "app_notification_count_key");
        if (json != null && json.length() > 0) {
            try {
                NotificationChatCount chat = gson.fromJson(json, NotificationChatCount.class);
                if (chat != null)
                    this.chatCount.postValue(chat);
            } catch (Exception e) {
                Log(e);
            }

        }
    }


    //Poll request parts
    public void setMileStone(PollRequestMileStone mileStone) {
        // The setters only store their part; it is sent with the next poll tick.
        this.milestone = mileStone;
    }

    public void setRecognition(PollRequestRecognition recognition) {
        this.recognition = recognition;
    }

    public void setUnifiedFeed(PollRequestUnifiedFeed unifiedFeed) {
        this.unifiedFeed = unifiedFeed;
    }

    //About Loaders Flags
    public boolean isSearching() {
        return searchInProgress;
    }

    public boolean isStyleLoading() {
        // Reports the permissions request, since loadPermissions is the only method here that
        // raises this flag.
        return styleLoadingFlag;
    }
//Check Features

    /**
     * Check whether this app has messages or not
     *
     * @return whether the messages tab is enabled
     */

    public boolean hasMessages() {
        return hasMessagesFlag;
    }

    /**
     * Reflects the last buildMenu: true only if canUseEitherFeature allowed the recognition tab.
     */
    public boolean hasRecognition() {
        return hasRecognitionFlag;
    }

    /** Screen state kept across configuration changes: whether a survey was opened from the dashboard. */
    public static class State {
        public boolean surveyOpened;
        public boolean isSurveyOpened() { return surveyOpened; }
        public void setSurveyOpened(boolean surveyOpened) { this.surveyOpened = surveyOpened; }
    }

    /**
     * There is one State per view model instance, and because the field is final callers change it
     * through getState rather than replacing it.
     */
    public final State state = new State();

    public State getState() {
        return state;
    }

    public boolean isInitLoading() {
        // True only while the terms request started by loadTerms is running.
        return initLoadingFlag;
    }


    //Live Selectors Here

    /**
     * @return Live Data of the menu items
     */
    public LiveData<ArrayList<BottomNavigationItem>> menuItemsLive() {
        return menuItems;
    }

    public LiveData<Throwable> errorLive() {
        return errorSubject;
    }

    public LiveData<Throwable> requestErrorLive() {
        return requestError;
    }

    public LiveData<LoadingIndicatorState> loadStateLive() {
        // loadingState comes from the parent class; loadContentItem and loadPermissions both post
        // to it.
        return loadingState;
    }

    public LiveData<AppStyle> appStyleLive() {
        return appStyle;
    }

    public LiveData<AppPermissions> appPermissionsLive() {
        return appPermissions;
    }


    public LiveData<AppHub> appHubLive() {
        return appHub;
    }

    /**
     * Unlike most selectors this one returns the mutable type, so callers can post into it
     * directly; the same holds for the other MutableLiveData selectors below.
     */
    public MutableLiveData<List<Content>> contentListLive() {
        return contentList;
    }

    public MutableLiveData<Boolean> termsLoading() {
        return termsLoading;
    }

    public LiveData<AppTermsOfService> termsOfService() {
        return appTerms;
    }

    public MutableLiveData<Boolean> chatCountLoading() {
        return chatCountLoading;
    }

    public MutableLiveData<NotificationChatCount> chatCountLive() {
        return chatCount;
    }

    public MutableLiveData<Boolean> recognitionLoading() {
        return recognitionLoading;
    }

    public MutableLiveData<PollResponse> pollResponseLive() {
        return pollResponse;
    }

    public LiveData<Throwable> pollErrorLive() {
        return pollError;
    }

    public LiveData<Throwable> contentError() {
        return contentError;
    }

    public LiveData<Content> contentLive() {
        return content;
    }

    /**
     * Repairs each color in place and returns the same object. Background-type colors that fail to
     * parse become #1e88e5 through validColor, and foreground colors become #ffffff through
     * validColorOrWhite. For example, a header background of "#zz" becomes "#1e88e5", "#ff0000" is
     * kept, and an empty or null value is kept as it is. A null style is returned unchanged. If a
     * setter throws, the remaining colors stay unrepaired and the exception is logged.
     */
    public final AppStyle applyColorDefaults(AppStyle appStyle) {

        if (appStyle != null) {
            try {
                appStyle.setAppHeaderBackgroundColor(validColor(appStyle.getAppHeaderBackgroundColor()));
                appStyle.setAppHeaderForegroundColor(validColorOrWhite(appStyle.getAppHeaderForegroundColor()));
                appStyle.setLogoBackgroundColor(validColor(appStyle.getLogoBackgroundColor()));
                appStyle.setButtonBackgroundColor(validColor(appStyle.getButtonBackgroundColor()));
                appStyle.setButtonForegroundColor(validColorOrWhite(appStyle.getButtonForegroundColor()));
                appStyle.setMenuItemBackgroundColor(validColor(appStyle.getMenuItemBackgroundColor()));
                appStyle.setMenuItemForegroundColor(validColorOrWhite(appStyle.getMenuItemForegroundColor()));
                appStyle.setTabBarSelectedBackgroundColor(validColor(appStyle.getTabBarSelectedBackgroundColor()));
                appStyle.setTabBarSelectedForegroundColor(validColorOrWhite(appStyle.getTabBarSelectedForegroundColor()));
                appStyle.setSubMenuBackgroundColor(validColor(appStyle.getSubMenuBackgroundColor()));
                appStyle.setSubMenuForegroundColor(validColorOrWhite(appStyle.getSubMenuForegroundColor()));
                appStyle.setMenuBarBackgroundColor(validColor(appStyle.getMenuBarBackgroundColor()));
                appStyle.setMenuBadgeBackgroundColor(validColor(appStyle.getMenuBadgeBackgroundColor()));
                appStyle.setMenuBadgeForegroundColor(validColorOrWhite(appStyle.getMenuBadgeForegroundColor()));
            } catch (Exception e) {
                Utilities.Log(e);
            }


        }
        return appStyle;
    }

    /**
     * Color.parseColor is called only to test the string, and its result is discarded.
     * TextUtils.isEmpty is true for both null and empty, so those are returned unchanged with no
     * fallback.
     */
    public final String validColor(String color) {

        if (!TextUtils.isEmpty(color)) {
            try {
                // parseColor throws for strings it cannot parse
                Color.parseColor(color);
            } catch (Exception e) {


                Utilities.e("color parse issue", "Color: " + color);
                return "#1e88e5";


            }


        }
        return color;
    }


    /**
     * Works like validColor except that the fallback is #ffffff; it is used for the foreground
     * colors.
     */
    public final String validColorOrWhite(String color) {

        if (!TextUtils.isEmpty(color)) {
            try {
                // parseColor throws for strings it cannot parse
                Color.parseColor(color);
            } catch (Exception e) {


                Utilities.e("color parse issue White", "Color: " + color);
                return "#ffffff";


            }


        }
        return color;
    }


    /**
     * Loads the content list with the flag argument false. checkContentList may itself post an
     * empty list before throwing, and ContentListErrorHandler maps the failure before
     * contentListObserver sees it. No loading flag or loadingState changes for this request.
     */
    public void loadContentList() {
        ApiManager.getInstance().getContentsByFlag(false)
                .map(this::checkContentList)
                .onErrorReturn(new ContentListErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentListObserver);
    }

    public void loadContent() {


        // Fetches the app style from the API. checkAppStyle repairs its colors, StyleErrorHandler
        // maps failures, and appStyleObserver receives the result on the main thread.
        ApiManager.getInstance().getAppStyle()

                .doOnSubscribe(disposable -> {

                }).doFinally(() -> {

        })
                .map(this::checkAppStyle)
                .onErrorReturn(new StyleErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appStyleObserver);
    }


    /**
     * Request the viewmodel to load a content item by its code.
     *
     * @param code
     */

    public void loadContentItem(String code) {


        // loadingState goes to LOADING when the request is subscribed and to LOADING_COMPLETED in
        // doFinally, which runs after success, error or disposal, so the indicator is turned off
        // on every outcome. checkContent unwraps the model, so contentObserver receives a Content
        // rather than a BaseModel.
        ApiManager.getInstance().getContentByCode(code)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::checkContent)
                .onErrorReturn(new ContentErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentObserver);
    }

    /**
     * The first poll fires only after five minutes, not immediately. A failed request emits one
     * empty BaseModel for that tick, and polling continues on the next one.
     */
    public void startPolling() {


        // Poll the server every five minutes
        Observable.interval(5, TimeUnit.MINUTES)
                .flatMap(aLong -> ApiManager.getInstance()
                        .submitPoll(buildPollRequest())
                        .onErrorReturn(throwable -> {
                                    // buildPollRequest is called inside flatMap on each tick, so
                                    // parts handed in between ticks go out with the next request;
                                    // flatMap does not wait, so a request slower than five minutes
                                    // can overlap the next one. Catching here, inside flatMap,
                                    // keeps the outer interval running, and each failure is posted
                                    // to requestError as an ERROR_LOG ErrorEvent.
                                    ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_LOG);
                                    requestError.postValue(errorEvent);

                                    // A freshly constructed model reaches PollResultObserver in
                                    // place of a response, just as a normal result would.
                                    return new BaseModel<>();
                                }
                        ))
                .map(DashboardViewModel::passThrough)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PollResultObserver(this));

    }

    public final PollRequest buildPollRequest() {


        // Any exception while assembling is logged, and null is returned instead of a request.
        try {
            if (pollRequest == null)
                pollRequest = new PollRequest();

            // buildMileStone also recomputes the milestone's checkNewItems flag against today's
            // date before the milestone is attached.
            pollRequest.setMilestone(buildMileStone());
            pollRequest.setRecognition(recognitionRequest());
            pollRequest.setUnifiedFeed(unifiedFeedRequest());
            return pollRequest;

        } catch (Exception ex) {

            Log(ex);
        }

        return null;


    }

    // The screens hand in the part of the next poll they care about.
    public void submitPoll(PollRequestMileStone milestone) {
        // These overloads only store their part; nothing is sent until the next tick of
        // startPolling reads it through buildPollRequest. This one writes the field directly, with
        // the same effect as setMileStone.
        this.milestone = milestone;
    }

    public void submitPoll(PollRequestRecognition recognition) {
        setRecognition(recognition);
    }

    public void submitPoll(PollRequestUnifiedFeed unifiedFeed) {
        setUnifiedFeed(unifiedFeed);
    }

    public void submitRecognition(PollRequestRecognition recognition) {
        setRecognition(recognition);
    }

    public void refreshPolls() {
        // Starts a new interval chain, so after a refresh the next poll is again five minutes
        // away, not immediate.
        restartPolling();
    }

    public MutableLiveData<PollResponse> getPollResults() {
        return pollResponse;
    }

    public PollRequestUnifiedFeed unifiedFeedRequest() {
        return unifiedFeed;
    }

    public PollRequestRecognition recognitionRequest() {


        return recognition;
    }

    public final PollRequestMileStone buildMileStone() {


        // With no milestone set this returns null and reads nothing. Otherwise checkNewItems is
        // false only when the stored milestone_visited_date equals
        // CalendarHelper.todayDateString() ignoring case; any other stored value sets it true. The
        // flag is written on the shared milestone object, so it keeps its value between ticks
        // until it is recomputed.
        if (milestone != null) {
            String lastVisitDate = AppSettings.readString(application, "milestone_visited_date");

            if (lastVisitDate.equalsIgnoreCase(CalendarHelper.todayDateString())) {
                milestone.setCheckNewItems(false);
            } else {
                milestone.setCheckNewItems(true);
            }


        }

        return milestone;
    }

    /**
     * Clearing disposables only affects what was added to it; the polling subscription is
     * added there, so an earlier poll chain is stopped by this call.
     */
    /**
     * Reloads the open dashboard in place, as on its start: hub, style, permissions and menu.
     */
    public void openDashboard(Context context) throws Exception {
        // search, loadContent and loadPermissions only subscribe and return, so buildMenu runs
        // right away without waiting for their responses.
        search(AppSettings.tenantKey);
        loadContent();
        loadPermissions();
        buildMenu(context);
    }

    @Override
    protected void onCleared() {
        // Runs when the view model is discarded; disposables is cleared before the parent's own
        // onCleared.
        if (disposables != null)
            disposables.clear();
        super.onCleared();
    }

    public void restartPolling() {
        // Clearing empties the whole container, including anything other classes added through
        // disposablesOf, before a new chain is started.
        if (disposables != null)
            disposables.clear();

        startPolling();


    }


    public void search(String query) {
        // Requests the app hub for the given key; openDashboard passes AppSettings.tenantKey.
        // searchInProgress spans the request, checkAppHub rejects null, failed or data-less
        // responses, and AppHubErrorHandler maps the error before appHubObserver receives the
        // result.
        ApiManager.getInstance().getAppHub(query)
                .doOnSubscribe(disposable -> searchInProgress = true)
                .doFinally(() -> searchInProgress = false)
                .map(model -> this.checkAppHub(model))
                .onErrorReturn(new AppHubErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appHubObserver);

    }


    public void loadChatCountRemote() throws Exception {
        // Network version of the chat count load: checkChatCount validates the response,
        // NotificationChatCountErrorMapper maps failures, and chatCountObserver receives the
        // result. chatCountLoading is not changed here.
        ApiManager.getInstance().getChatCount()
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {

                }).map(this::checkChatCount)
                .onErrorReturn(new NotificationChatCountErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatCountObserver);

    }


    //Responsible for validating each BaseModel before it reaches the observers
    public final BaseModel<AppStyle> checkAppStyle(BaseModel<AppStyle> appStyleBaseModel) throws Exception {
        // A null model throws ApiException with only an error type. An unsuccessful response, or
        // one with null data, throws ApiException carrying the server's error message. Throwing
        // inside map becomes onError, which the chain's onErrorReturn handler then converts.
        // checkContentList, checkTermsOfService, checkChatCount, checkPermissions and checkAppHub
        // follow this same rule.
        if (appStyleBaseModel == null)
            throw new ApiException(ErrorType.ERROR_LOG);

        if (appStyleBaseModel.isSuccessful()) {
            if (appStyleBaseModel.getData() != null) {
                AppStyle appStyle = appStyleBaseModel.getData();

                //Make sure Colors won't Fail. Apply Styling
                appStyleBaseModel.setData(applyColorDefaults(appStyle));
                // The same model object is returned, now holding the repaired style.
                return appStyleBaseModel;
            } else {
                //Data Is Null
                throw new ApiException(appStyleBaseModel.getErrorMessage(), ErrorType.ERROR_LOG);
            }
        } else {
            //Response is not successful
            throw new ApiException(appStyleBaseModel.getErrorMessage(), ErrorType.ERROR_LOG);
        }


    }

    public final Content checkContent(BaseModel<Content> contentBaseModel) throws Exception {

        // Returns the unwrapped Content on success; an unsuccessful response throws ApiException
        // of type ERROR_TOAST, where the other checks use ERROR_LOG.
        if (contentBaseModel.isSuccessful()) {
            return contentBaseModel.getData();
        } else {
            throw new ApiException(contentBaseModel.getErrorMessage(), ErrorType.ERROR_TOAST);
        }
    }

    public final BaseModel<List<Content>> checkContentList(BaseModel<List<Content>> listBaseModel) throws Exception {
        if (listBaseModel == null)
            throw new ApiException(ErrorType.ERROR_LOG);

        if (listBaseModel.isSuccessful()) {
            if (listBaseModel.getData() != null) {
                return listBaseModel;
            } else {
                //Data Is Null
                throw new ApiException(listBaseModel.getErrorMessage(), ErrorType.ERROR_LOG);
            }
        } else {
            //Response is not successful
            if (TextUtils.isEmpty(listBaseModel.getErrorMessage())) {
                // Only an unsuccessful response with no error message clears the list on screen by
                // posting an empty list. With a message, the previous list stays. The exception is
                // thrown in both cases.
                contentList.postValue(new ArrayList<>());
            }
            throw new ApiException(listBaseModel.getErrorMessage(), ErrorType.ERROR_LOG);
        }
    }


    /**
     * Same null, success and data checks as checkAppStyle, but the data passes through unchanged.
     */
    public final BaseModel<AppTermsOfService> checkTermsOfService(BaseModel<AppTermsOfService> toosBaseModel) throws Exception {
        if (toosBaseModel == null)
            throw new ApiException(ErrorType.ERROR_LOG);

        if (toosBaseModel.isSuccessful()) {
            if (toosBaseModel.getData() != null) {
                return toosBaseModel;
            } else {
                //Data Is Null
                throw new ApiException(toosBaseModel.getErrorMessage(), ErrorType.ERROR_LOG);
            }
        } else {
            //Response is not successful
            throw new ApiException(toosBaseModel.getErrorMessage(), ErrorType.ERROR_LOG);
        }

    }

    /**
     * Validates the remote chat count for loadChatCountRemote.
     */
    public final BaseModel<NotificationChatCount> checkChatCount(BaseModel<NotificationChatCount> chatCountBaseModel) throws Exception {
        if (chatCountBaseModel == null)
            throw new ApiException(ErrorType.ERROR_LOG);

        if (chatCountBaseModel.isSuccessful()) {
            if (chatCountBaseModel.getData() != null) {
                return chatCountBaseModel;
            } else {
                //Data Is Null
                throw new ApiException(chatCountBaseModel.getErrorMessage(), ErrorType.ERROR_LOG);
            }
        } else {
            //Response is not successful
            throw new ApiException(chatCountBaseModel.getErrorMessage(), ErrorType.ERROR_LOG);
        }

    }

    /**
     * Validates the response of loadPermissions.
     */
    public final BaseModel<AppPermissions> checkPermissions(BaseModel<AppPermissions> permissionsBaseModel) throws Exception {
        if (permissionsBaseModel == null)
            throw new ApiException(ErrorType.ERROR_LOG);

        if (permissionsBaseModel.isSuccessful()) {
            if (permissionsBaseModel.getData() != null) {
                return permissionsBaseModel;
            } else {
                //Data Is Null
                throw new ApiException(permissionsBaseModel.getErrorMessage(), ErrorType.ERROR_LOG);
            }
        } else {
            //Response is not successful
            throw new ApiException(permissionsBaseModel.getErrorMessage(), ErrorType.ERROR_LOG);
        }

    }

    /**
     * Validates the hub response for search.
     */
    public final BaseModel<AppHub> checkAppHub(BaseModel<AppHub> appHubBaseModel) throws Exception {
        if (appHubBaseModel == null)
            throw new ApiException(ErrorType.ERROR_LOG);

        if (appHubBaseModel.isSuccessful()) {
            if (appHubBaseModel.getData() != null) {
                return appHubBaseModel;
            } else {
                //Data Is Null
                throw new ApiException(appHubBaseModel.getErrorMessage(), ErrorType.ERROR_LOG);
            }
        } else {
            //Response is not successful
            throw new ApiException(appHubBaseModel.getErrorMessage(), ErrorType.ERROR_LOG);
        }

    }


    /**
     * Raises styleLoadingFlag and sets loadingState to LOADING on subscribe, then clears both in
     * doFinally, so isStyleLoading and loadStateLive follow this request. checkPermissions and
     * PermissionsErrorHandler handle a bad response before permissionsObserver receives it.
     */
    public void loadPermissions() {
        ApiManager.getInstance().getAppPermissions()
                .doOnSubscribe(disposable -> {
                    styleLoadingFlag = true;
                    loadingState.postValue(LoadingIndicatorState.LOADING);
                })
                .doFinally(() -> {
                    styleLoadingFlag = false;
                    loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED);
                })
                .map(this::checkPermissions)
                .onErrorReturn(new PermissionsErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionsObserver);

    }

    //Accessors used by the observers and error handlers

    public static MutableLiveData appStyleOf(DashboardViewModel dashboardViewModel) {
        // These static accessors return raw MutableLiveData, so the generic type is not checked
        // where callers post into them.
        return dashboardViewModel.appStyle;
    }

    public static MutableLiveData appPermissionsOf(DashboardViewModel dashboardViewModel) {
        return dashboardViewModel.appPermissions;
    }

    public static MutableLiveData pollResponseOf(DashboardViewModel dashboardViewModel) {
        return dashboardViewModel.pollResponse;
    }

    public static MutableLiveData pollErrorOf(DashboardViewModel dashboardViewModel) {
        return dashboardViewModel.pollError;
    }

    public static MutableLiveData termsLoadingOf(DashboardViewModel dashboardViewModel) {
        return dashboardViewModel.termsLoading;
    }

    public static MutableLiveData contentListOf(DashboardViewModel dashboardViewModel) {
        return dashboardViewModel.contentList;
    }

    public static MutableLiveData contentErrorOf(DashboardViewModel dashboardViewModel) {
        return dashboardViewModel.contentError;
    }

    public static MutableLiveData contentOf(DashboardViewModel dashboardViewModel) {
        return dashboardViewModel.content;
    }

    public static MutableLiveData appHubOf(DashboardViewModel dashboardViewModel) {
        return dashboardViewModel.appHub;
    }

    public static MutableLiveData appTermsOf(DashboardViewModel dashboardViewModel) {
        return dashboardViewModel.appTerms;
    }

    public static MutableLiveData chatCountOf(DashboardViewModel dashboardViewModel) {
        return dashboardViewModel.chatCount;
    }

    /**
     * requestErrorOf, requestErrorFor, requestErrorIn and requestErrorOn all return the same
     * requestError instance.
     */
    public static MutableLiveData requestErrorOf(DashboardViewModel dashboardViewModel) {
        return dashboardViewModel.requestError;
    }

    public static MutableLiveData requestErrorFor(DashboardViewModel dashboardViewModel) {
        return dashboardViewModel.requestError;
    }

    public static MutableLiveData requestErrorIn(DashboardViewModel dashboardViewModel) {
        return dashboardViewModel.requestError;
    }

    public static MutableLiveData requestErrorOn(DashboardViewModel dashboardViewModel) {
        return dashboardViewModel.requestError;
    }

    public static CompositeDisposable disposablesOf(DashboardViewModel dashboardViewModel) {
        // Gives out the view model's own container, so anything added there is cleared by
        // onCleared and restartPolling.
        return dashboardViewModel.disposables;
    }

    public static Content extractContent(DashboardViewModel dashboardViewModel, BaseModel content) throws Exception {
        // Delegates to checkContent, so it throws the same ERROR_TOAST ApiException for an
        // unsuccessful response.
        return dashboardViewModel.checkContent(content);
    }

    public static void reportError(DashboardViewModel viewModel, Throwable error) {
        viewModel.Log(error);
    }

    public static <T> BaseModel<T> passThrough(BaseModel<T> model) throws Exception {
        // Returns its argument unchanged; startPolling uses it as its map step.
        return model;
    }


}
