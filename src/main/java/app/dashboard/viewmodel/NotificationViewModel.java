/*
 * Drives the notification screens: loading a page of notifications, loading and unpacking one
 * notification's campaign details, and deleting notifications. Each fetch method builds an RxJava
 * chain that subscribes on an io thread, posts loading states, maps the response through a check
 * step, replaces any failure with an error event via a helper Function, and delivers results on
 * the main thread to one of three observer fields that are reused across calls. The helper classes
 * of this package reach the LiveData and logging through the static accessors. hasMoreActions and
 * hasMoreNotifications keep pagination answers between calls.
 */
package app.dashboard.viewmodel;

import android.app.Activity;
import android.app.Application;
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
import app.error.NotificationException;

import com.google.gson.JsonSyntaxException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.cybenex.app.model.AppReferral;
import com.cybenex.base.BaseModel;
import com.cybenex.base.model.SocialChannelModel;
import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.dashboard.newmodels.notificationmodels.ARScan;
import com.cybenex.dashboard.newmodels.notificationmodels.Notification;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignAction;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignItem;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDeleteRequestModel;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDeleteResult;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDetails;
import com.cybenex.dashboard.newmodels.notificationmodels.Weblink;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.rewards.new_models.RewardClaim;
import com.cybenex.socialfeed.models.FeedVideoItem;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * View model for notifications, their details and deletes. Details and deletes use
 * detailsLoadingState and the list uses the shared loadingState.
 */
public class NotificationViewModel extends SurveyViewModel {

    /**
     * Whether the campaign details have a next page; processDetails writes it only when the
     * response has pagination, so otherwise it keeps its last value.
     */
    public boolean hasMoreActions;
    public boolean hasMoreNotifications = false;
    /**
     * Starts true; NotificationErrorHandler sets it back to true whenever the list load fails.
     */
    public boolean firstLoad = true;

    /**
     * Both constructors assign a fresh instance again, so the one getLoadingState exposes is the
     * one made there.
     */
    public MutableLiveData<LoadingIndicatorState> detailsLoadingState = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Notification>> notificationsLiveData;
    public MutableLiveData<NotificationDeleteResult> deleteResultLiveData;
    public MutableLiveData<NotificationDetails> detailsLiveData;
    /**
     * Receives delete failures from DeleteErrorAlerter; the details and list flows post their
     * errors to the inherited errorToast instead.
     */
    public MutableLiveData<Throwable> errorEvents;
    /**
     * Read by processDetails and validateNotifications for strings and by processDetails for
     * social posts; the one-argument constructor leaves it null, so those paths need the
     * two-argument constructor.
     */
    public Activity activity;

    /**
     * One observer instance per flow, reused by every fetch, so results from overlapping requests
     * all land in the same LiveData.
     */
    public Observer<BaseModel<ArrayList<Notification>>> notificationsObserver = new NotificationObserver(this);
    public Observer<BaseModel<NotificationDetails>> notificationDetailsObserver = new NotificationDetailsObserver(this);
    public Observer<BaseModel<NotificationDeleteResult>> deleteObserver = new DeleteResultObserver(this);

    public boolean hasMoreActions() {
        return hasMoreActions;
    }

    /**
     * What the action list is opened with: whether more campaign items are left to load.
     */
    public boolean getActionListArgument() {
        return hasMoreActions;
    }

    public boolean hasMoreNotifications() {
        return hasMoreNotifications;
    }

    public NotificationViewModel(Application application) {
        super(application);
        notificationsLiveData = new MutableLiveData<>();
        deleteResultLiveData = new MutableLiveData<>();
        detailsLiveData = new MutableLiveData<>();
        detailsLoadingState = new MutableLiveData<>();
        errorEvents = new MutableLiveData<>();
    }

    public NotificationViewModel(Application application, Activity activity) {
        super(application);
        this.activity = activity;
        notificationsLiveData = new MutableLiveData<>();
        deleteResultLiveData = new MutableLiveData<>();
        detailsLiveData = new MutableLiveData<>();
        detailsLoadingState = new MutableLiveData<>();
        errorEvents = new MutableLiveData<>();
    }

    // Accessors used by the helper classes of this package
    public static boolean setFirstLoad(NotificationViewModel viewModel, boolean firstLoad) {
        viewModel.firstLoad = firstLoad;
        return firstLoad;
    }

    public static void logFailure(NotificationViewModel viewModel, Throwable throwable) {
        viewModel.Log(throwable);
    }

    public static Activity activityOf(NotificationViewModel viewModel) {
        return viewModel.activity;
    }

    /**
     * errorOfFirst through errorOfFourth all return the same errorToast; only deleteErrorOf points
     * at errorEvents.
     */
    public static MutableLiveData errorOfFirst(NotificationViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData errorOfSecond(NotificationViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData errorOfThird(NotificationViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData deleteErrorOf(NotificationViewModel viewModel) {
        return viewModel.errorEvents;
    }

    public static MutableLiveData errorOfFourth(NotificationViewModel viewModel) {
        return viewModel.errorToast;
    }

    /**
     * The raw MutableLiveData return means postValue accepts any object, so callers must post the
     * type the field holds, NotificationDetails here.
     */
    public static MutableLiveData detailsOf(NotificationViewModel viewModel) {
        return viewModel.detailsLiveData;
    }

    public static MutableLiveData notificationsOf(NotificationViewModel viewModel) {
        return viewModel.notificationsLiveData;
    }

    public static MutableLiveData deleteResultOf(NotificationViewModel viewModel) {
        return viewModel.deleteResultLiveData;
    }

    public static void logError(NotificationViewModel viewModel, Throwable throwable) {
        viewModel.Log(throwable);
    }

    /**
     * Bridge for NotificationDetailsMapper: processDetails fills in the model's typed fields in
     * place, and the same model object is passed on.
     */
    public static BaseModel validateDetails(NotificationViewModel viewModel, BaseModel model) throws Exception {
        viewModel.processDetails(model);
        return model;
    }


    /**
     * Checked in order: a null model gives an ERROR_LOG ApiException without a message; an
     * unsuccessful model or one without data gives an ERROR_ALERT ApiException carrying the
     * server's error message.
     */
    public final BaseModel<NotificationDeleteResult> validateDeleteResult(BaseModel<NotificationDeleteResult> model) throws Exception {
        if (model==null) {
            throw new ApiException(ErrorType.ERROR_LOG);
        }

        if (!model.isSuccessful()) {
            throw new ApiException(model.getErrorMessage(), ErrorType.ERROR_ALERT);
        }

        if (model.getData()==null) {
            throw new ApiException(model.getErrorMessage(), ErrorType.ERROR_ALERT);
        }

        return model;
    }

    public final BaseModel<NotificationDetails> processDetails(BaseModel<NotificationDetails> model) throws Exception {
        // A new Gson with PostProcessingEnabler registered is built on every call and used to
        // convert each raw action or item object into its typed model.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());
        Gson deserializer = gsonBuilder.create();

        if (model == null) {

            // A null response fails with a bare NullPointerException; like the ERROR_TOAST
            // exceptions below, the NotificationErrorAlerter in fetchDetails turns it into an
            // ERROR_ALERT event.
            throw new NullPointerException();

        } else if (!model.isSuccessful()) {

            // The server's message is preferred; a null or empty one falls back to the
            // no_data_to_display string.
            if (!TextUtils.isEmpty(model.getErrorMessage())) {
                throw new AppException(model.getErrorMessage(), ErrorType.ERROR_TOAST);
            } else {
                throw new AppException(activity.getString(StringResources.no_data_to_display), ErrorType.ERROR_TOAST);
            }

        } else {
            if (model.getData() == null) {

                throw new AppException(activity.getString(StringResources.no_data_to_display), ErrorType.ERROR_TOAST);

            } else {

                // Updates hasMoreActions only when pagination is present, so a details response
                // without it keeps the previous page's answer.
                if (model.getPagination() != null) {
                    hasMoreActions = model.getPagination().hasNextPage();
                }

                // Each action's generic object is rebuilt as a typed model chosen by its type
                // string, compared ignoring case; for example an action of type "VIDEO" with an
                // object gets setVideo with a FeedVideoItem, while an unknown type, an empty type
                // or a null object is left untouched.
                if (model.getData().getActions() != null) {
                    for (NotificationCampaignAction action : model.getData().getActions()) {
                        if (action != null) {
                            // The try sits inside the loop, so a malformed object only logs and
                            // skips that one action; any other exception type escapes and fails
                            // the whole response.
                            try {
                                if (!TextUtils.isEmpty(action.getType())) {
                                    if (action.getObject() != null) {
                                        // Serializes the object to a JsonElement tree and reads
                                        // that tree back as the class the type names.
                                        JsonElement objectJson = deserializer.toJsonTree(action.getObject());

                                        if (action.getType().equalsIgnoreCase("scan")) {
                                            action.setScan(deserializer.fromJson(objectJson, ARScan.class));
                                        } else if (action.getType().equalsIgnoreCase("video")) {
                                            action.setVideo(deserializer.fromJson(objectJson, FeedVideoItem.class));
                                        } else if (action.getType().equalsIgnoreCase("app-referral")) {
                                            action.setAppReferral(deserializer.fromJson(objectJson, AppReferral.class));
                                        } else if (action.getType().equalsIgnoreCase("web-link")) {
                                            action.setWebLink(deserializer.fromJson(objectJson, Weblink.class));
                                        } else if (action.getType().equalsIgnoreCase("app-menu")) {
                                            action.setAppMenu(deserializer.fromJson(objectJson, AppMenu.class));
                                        }
                                    }
                                }

                            } catch (JsonSyntaxException | ClassCastException exception) {
                                Log(exception);
                            }
                        }

                    }
                }


                // Items get the same treatment as actions with their own set of type strings; an
                // empty item list skips the loop.
                if (model.getData().getItems() != null && !model.getData().getItems().isEmpty()) {
                    for (NotificationCampaignItem item : model.getData().getItems()) {
                        if (item != null) {

                            try {
                                if (!TextUtils.isEmpty(item.getType())) {

                                    if (item.getObject() != null) {
                                        JsonElement objectJson = deserializer.toJsonTree(item.getObject());

                                        if (objectJson != null) {
                                            if (item.getType().equalsIgnoreCase("social")) {
                                                SocialFeedDataModel dataModel = deserializer.fromJson(objectJson, SocialFeedDataModel.class);
                                                // Social posts also have their spannable text built
                                                // against activity here, so this path needs activity
                                                // to be set.
                                                dataModel.buildPostSpannable(activity, true);
                                                item.setSocialFeedData(dataModel);

                                            } else if (item.getType().equalsIgnoreCase("content")) {
                                                item.setContent(deserializer.fromJson(objectJson, Content.class));

                                            } else if (item.getType().equalsIgnoreCase("survey")) {
                                                item.setInteraction(deserializer.fromJson(objectJson, InteractionDetailsModel.class));

                                            } else if (item.getType().equalsIgnoreCase("hubUser")) {
                                                // Matched ignoring case like the rest, so "hubuser"
                                                // or "HUBUSER" also select UserData.
                                                item.setUser(deserializer.fromJson(objectJson, UserData.class));

                                            } else if (item.getType().equalsIgnoreCase("reward")) {
                                                item.setReward(deserializer.fromJson(objectJson, RewardClaim.class));

                                            } else if (item.getType().equalsIgnoreCase("social-channel")) {
                                                item.setSocialChannel(deserializer.fromJson(objectJson, SocialChannelModel.class));
                                            }
                                        }
                                    }
                                }

                            } catch (JsonSyntaxException | ClassCastException exception) {
                                // Same per-item isolation as for actions: only JsonSyntaxException
                                // and ClassCastException are logged and skipped.
                                Log(exception);
                            }
                        }

                    }
                }
            }
        }

        // The same model comes back, now carrying the typed fields set above.
        return model;
    }

    /**
     * Any of four failures, a null model, an unsuccessful one, missing data or an empty list,
     * throws the same ERROR_VIEW NotificationException whose message fills the empty_message
     * format with the notifications string; hasMoreNotifications stays unchanged in those cases.
     */
    public final BaseModel<ArrayList<Notification>> validateNotifications(BaseModel<ArrayList<Notification>> model) throws Exception {
        if (model==null) {
            throw new NotificationException(activity.getResources()
                    .getString(StringResources.empty_message,
                            activity.getResources().getString(StringResources.notifications)),
                    ErrorType.ERROR_VIEW);

        } else if (!model.isSuccessful()) {
            throw new NotificationException(activity.getResources()
                    .getString(StringResources.empty_message,
                            activity.getResources().getString(StringResources.notifications)),
                    ErrorType.ERROR_VIEW);

        } else if (model.getData()==null) {
            throw new NotificationException(activity.getResources()
                    .getString(StringResources.empty_message,
                            activity.getResources().getString(StringResources.notifications)),
                    ErrorType.ERROR_VIEW);
        } else if (model.getData().isEmpty()) {
            throw new NotificationException(activity.getResources()
                    .getString(StringResources.empty_message,
                            activity.getResources().getString(StringResources.notifications)),
                    ErrorType.ERROR_VIEW);
        } else {
            // A response without pagination is taken to have no further pages.
            hasMoreNotifications = model.getPagination() != null && model.getPagination().hasNextPage();
            return model;
        }
    }

    public LiveData<NotificationDeleteResult> getDeleteResult() {
        return deleteResultLiveData;
    }

    public LiveData<LoadingIndicatorState> getLoadingState() {
        // Returns detailsLoadingState, not the shared loadingState that getLoadingStatus returns.
        return detailsLoadingState;
    }

    public LiveData<Throwable> getErrorEvents() {
        return errorEvents;
    }

    public LiveData<NotificationDetails> getDetails() {
        return detailsLiveData;
    }

    public MutableLiveData<ArrayList<Notification>> getNotifications() throws Exception {
        return notificationsLiveData;
    }

    public LiveData<Throwable> getErrorLiveData() {
        // Errors from details and list loads arrive here; delete failures go to getErrorEvents.
        return errorToast;
    }

    public LiveData<LoadingIndicatorState> getLoadingStatus() {
        return loadingState;
    }

    public void fetchDetails(int notificationId) {
        // Delegates with page 0.
        fetchDetails(notificationId, 0);
    }

    /**
     * Loads the given page of the campaign details (the action list pages through them).
     */
    public void fetchDetails(int notificationId, int page) {
        // Posts LOADING for every page, unlike the first-page check in loadContent; the mapper
        // runs processDetails before observeOn, and any failure, including those thrown there,
        // becomes an ERROR_ALERT event and a new BaseModel that notificationDetailsObserver
        // filters by its data.
        ApiManager.getInstance()
                .getNotificationDetails(notificationId, page)
                .doOnSubscribe(disposable -> detailsLoadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> detailsLoadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(new NotificationDetailsMapper(this))
                .onErrorReturn(new NotificationErrorAlerter(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notificationDetailsObserver);

    }

    /**
     * Loads a page of the notification list.
     */
    public void fetchNotificationList(int page) {
        // Uses the shared loadingState; a failure sets firstLoad back to true and posts an
        // ERROR_VIEW event through NotificationErrorHandler, and results go to the reused
        // notificationsObserver.
        ApiManager.getInstance()
                .getNotifications(page)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(new NotificationsCheckMapper(this))
                .onErrorReturn(new NotificationErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notificationsObserver);
    }


    public void deleteNotification(NotificationDeleteRequestModel model) {
        // subscribeOn sits before map here, but its position does not change which thread
        // subscribes; delete failures post to errorEvents rather than errorToast.
        ApiManager.getInstance()
                .deleteNotifications(model)
                .doOnSubscribe(disposable -> detailsLoadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> detailsLoadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new DeleteResultCheckMapper(this))
                .onErrorReturn(new DeleteErrorAlerter(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteObserver);
    }

}
