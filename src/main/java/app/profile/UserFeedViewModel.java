/*
 * Loads a user's unified feed, rebuilds each raw item into a typed social, survey or content
 * entry, and publishes the list through LiveData. loadFeeds chains ApiManager.getUnifiedFeed with
 * loadingState updates, mapFeedModel as the map step, FeedErrorHandler as the error fallback and
 * feedObserver as the subscriber. mapFeedModel also records hasNextPage and, for an empty or
 * missing result, throws an AppException whose text depends on whether userId matches the cached
 * user id and on the label.
 */
package app.profile;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.resources2.StringResources;
import app.error.AppException;
import app.error.ErrorType;
import app.util.AppSettings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class UserFeedViewModel extends SurveyViewModel {

    public Activity activity;
    public MutableLiveData<ArrayList<UnifiedFeed>> feeds;
    /**
     * Stays 0 unless the arguments carry "extra_user_id"; mapFeedModel uses it only to pick the
     * empty-result message.
     */
    public int userId;
    public String label;
    public boolean hasNextPage;


    public UserFeedViewModel(@NonNull Application mApplication, Activity activity, Bundle bundle) {
        super(mApplication);
        this.activity = activity;
        feeds = new MutableLiveData<>();

        if (bundle != null) {
            if (bundle.containsKey("extra_user_id")) {
                userId = bundle.getInt("extra_user_id");
            }

            // Null when the key is absent; getLabel then substitutes the posts_lowercase string.
            label = bundle.getString("extra_user_name");
        }
    }

    // Accessors used by the feed observer and error handler of this package.
    public static MutableLiveData feedErrorsOf(UserFeedViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData feedsOf(UserFeedViewModel viewModel) {
        return viewModel.feeds;
    }

    /**
     * Returns a new BaseModel holding the source pagination, errors and rebuilt list. An item with
     * a null type or unparsable JSON is printed and dropped while the loop goes on, so the list
     * can be shorter than the input, or empty without any exception.
     */
    public final BaseModel<ArrayList<UnifiedFeed>> mapFeedModel(BaseModel<ArrayList<UnifiedFeed>> dataBaseModel) throws Exception {
        // A fresh Gson with the PostProcessingEnabler factory is built on each call and used both
        // to serialize each item's object and to parse it back.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());
        Gson gson = gsonBuilder.create();
        BaseModel<ArrayList<UnifiedFeed>> baseModel = new BaseModel<>();
        if (dataBaseModel.getData() != null) {

            // hasNextPage is refreshed only when pagination is present; otherwise the previous
            // page's value stays.
            if (dataBaseModel.getPagination() != null) {
                hasNextPage = dataBaseModel.getPagination().hasNextPage();
                baseModel.setPagination(dataBaseModel.getPagination());
            }

            if (dataBaseModel != null && dataBaseModel.getErrors() != null) {
                baseModel.setErrors(dataBaseModel.getErrors());
            }

            if (dataBaseModel.getData() != null && !dataBaseModel.getData().isEmpty()) {
                ArrayList<UnifiedFeed> list = new ArrayList<>();
                for (UnifiedFeed feed : dataBaseModel.getData()) {
                    if (feed != null) {
                        try {
                            Object object = feed.getObject();
                            if (object != null) {
                                // Re-parse the generic feed object into its typed model
                                JsonElement rootObject = gson.toJsonTree(object);
                                if (rootObject != null) {
                                    try {
                                        // Only JSON objects are converted; arrays or primitives
                                        // yield no entry.
                                        if (rootObject.isJsonObject()) {
                                            UnifiedFeed unifiedFeedTemp = new UnifiedFeed();
                                            // The type match ignores case; any type other than
                                            // social or survey is parsed as Content, and each
                                            // branch sets a different rank.
                                            if (feed.getType().equalsIgnoreCase("social")) {
                                                SocialFeedDataModel socialFeedDataModel = gson.fromJson(rootObject, SocialFeedDataModel.class);
                                                unifiedFeedTemp.setRank(8);
                                                unifiedFeedTemp.attachSocialFeed(activity, socialFeedDataModel);
                                            } else if (feed.getType().equalsIgnoreCase("survey")) {
                                                InteractionDetailsModel interactionDetailsModel = gson.fromJson(rootObject, InteractionDetailsModel.class);
                                                unifiedFeedTemp.setRank(9);
                                                unifiedFeedTemp.setInteraction(interactionDetailsModel);
                                            } else {
                                                Content contentObject = gson.fromJson(rootObject, Content.class);
                                                contentObject.onSessionChanged();
                                                unifiedFeedTemp.setRank(0);
                                                unifiedFeedTemp.setContent(contentObject);
                                            }
                                            list.add(unifiedFeedTemp);
                                        }

                                    } catch (com.google.gson.JsonSyntaxException e) {
                                        // A malformed item is skipped and the loop goes on with
                                        // the next one.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                baseModel.setData(list);
                return baseModel;
            } else {
                // An empty list on the cached user's own feed gets the self-posts message; any
                // other user gets empty_message filled with getLabel(), for example the
                // posts_lowercase string when no name was passed. The -1 guard only matters if the
                // arguments carried -1, since the field otherwise defaults to 0.
                if (userId != -1 && userId == AppSettings.getCachedUserId(getApplication().getApplicationContext())) {
                    throw new AppException(getApplication().getResources().getString(StringResources.empty_message_self_posts), ErrorType.ERROR_VIEW);
                } else {
                    throw new AppException(getApplication().getResources().getString(StringResources.empty_message, getLabel()), ErrorType.ERROR_VIEW);
                }
            }
        } else {
            // Null data keeps the same self check but uses empty_message_others_posts for other
            // users instead of empty_message.
            if (userId != -1 && userId == AppSettings.getCachedUserId(getApplication().getApplicationContext())) {
                throw new AppException(getApplication().getResources().getString(StringResources.empty_message_self_posts), ErrorType.ERROR_VIEW);
            } else {
                throw new AppException(getApplication().getResources().getString(StringResources.empty_message_others_posts, getLabel()), ErrorType.ERROR_VIEW);
            }
        }
    }

    /**
     * Fills label lazily from the activity's resources, so activity must be non-null whenever the
     * label is empty.
     */
    public String getLabel() {
        if (TextUtils.isEmpty(label)) {
            label = activity.getApplicationContext().getResources().getString(StringResources.posts_lowercase);
        }
        return label;
    }

    public boolean isNextPageAvailable() {
        return hasNextPage;
    }

    /**
     * One observer instance serves every loadFeeds call.
     */
    public Observer<BaseModel<ArrayList<UnifiedFeed>>> feedObserver = new FeedObserver(this);

    public MutableLiveData<Throwable> getErrors() {
        return errorToast;
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingState() {
        return loadingState;
    }

    public LiveData<ArrayList<UnifiedFeed>> getFeeds() throws Exception {
        return feeds;
    }

    /**
     * The userId parameter is sent to the API, while the empty-result messages compare the userId
     * field set from the arguments.
     */
    public void loadFeeds(int limit, int offset, int userId) {
        ApiManager.getInstance().getUnifiedFeed(limit, offset, userId)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::mapFeedModel)
                .onErrorReturn(new FeedErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feedObserver);
    }

    /**
     * Posts the throwable itself to errorToast, without wrapping it in an ErrorEvent.
     */
    public static void reportError(UserFeedViewModel viewModel, Throwable throwable) {
        viewModel.errorToast.postValue(throwable);
    }
}
