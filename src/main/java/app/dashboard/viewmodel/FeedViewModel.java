/*
 * Runs a global search and turns its raw feed items into typed feed entries. search() subscribes
 * on the io scheduler, posts LOADING and LOADING_COMPLETED around the call, and passes the
 * response through processFeed. Any error is replaced by the value FeedErrorMapper returns, and
 * feedSubscriber posts the resulting data to feedLiveData on the main thread. processFeed converts
 * each item into a social, survey or content model and records whether another page exists.
 */
package app.dashboard.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.AppException;
import app.error.ErrorType;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.newmodels.GlobalSearchRequestModel;
import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class FeedViewModel extends SurveyViewModel {

    public Activity activity;
    /**
     * Set from the pagination of the last processed response, even when that response then fails
     * because it has no items.
     */
    public boolean hasNextPage;
    public MutableLiveData<ArrayList<UnifiedFeed>> feedLiveData;


    /**
     * Only onNext acts, posting the model's data to feedLiveData, and errors that reach this
     * observer are ignored.
     */
    public Observer<BaseModel<ArrayList<UnifiedFeed>>> feedSubscriber = new Observer<BaseModel<ArrayList<UnifiedFeed>>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(BaseModel<ArrayList<UnifiedFeed>> result) {
            feedLiveData.postValue(result.getData());
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    public FeedViewModel(@NonNull Application application, Activity activity) {
        super(application);
        this.activity = activity;
        feedLiveData = new MutableLiveData<>();
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public MutableLiveData<Throwable> errorLiveData(){
        return errorToast;
    }

    public MutableLiveData<LoadingIndicatorState> stateLiveData() {
        return loadingState;
    }

    public LiveData<ArrayList<UnifiedFeed>> getFeedLiveData() throws Exception{
        return feedLiveData;
    }

    public void search(GlobalSearchRequestModel requestModel) {
        ApiManager.getInstance().globalSearch(requestModel)
                .doOnSubscribe(disposable -> {
                    // postValue is needed because these callbacks sit upstream of
                    // subscribeOn(Schedulers.io()) and so run off the main thread.
                    loadingState.postValue(LoadingIndicatorState.LOADING);
                }).doFinally(() -> {
                    loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED);
                }).map(this::processFeed)
                .onErrorReturn(new FeedErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feedSubscriber);
    }

    /**
     * Items that fail to convert are dropped, so the returned list can be shorter than the input,
     * or even empty, without an exception.
     */
    public final BaseModel<ArrayList<UnifiedFeed>> processFeed(BaseModel<ArrayList<UnifiedFeed>> result) throws Exception {
        String POST_LOWER_CASE = getApplication().getResources().getString(StringResources.posts_lowercase);

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registered so that every toJsonTree and fromJson call below goes through
        // PostProcessingEnabler.
        gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());
        Gson gson = gsonBuilder.create();

        BaseModel<ArrayList<UnifiedFeed>> processedResult = new BaseModel<>();
        if (result.getData() == null) {
            throw new AppException(activity.getResources().getString(StringResources.content_list_empty_message), ErrorType.ERROR_VIEW);
        }
        // Runs before the empty-list check below, so an empty page still updates hasNextPage even
        // though this method then throws.
        if (result.getPagination() != null) {
            hasNextPage = result.getPagination().hasNextPage();
            processedResult.setPagination(result.getPagination());
        }
        if (result.getErrors() != null) {
            processedResult.setErrors(result.getErrors());
        }

        if (result.getData() == null || result.getData().isEmpty()) {
            throw new AppException(activity.getResources().getString(StringResources.content_list_empty_message), ErrorType.ERROR_VIEW);
        }
        // Iterates over response and to process raw feed data
        ArrayList<UnifiedFeed> menusList = new ArrayList<>();
        for (UnifiedFeed feed : result.getData()) {
            try {
                if (feed != null && feed.getObject() != null) {
                    // The untyped payload is turned into a JSON tree and read back as the class
                    // its type calls for; elements that are not JSON objects are skipped.
                    JsonElement element = gson.toJsonTree(feed.getObject());
                    if (element != null) {
                        try {
                            if (element != null && element.isJsonObject()) {
                                // Type matching ignores case, so "Social" or "SURVEY" match, and
                                // any other type is parsed as Content. A null type throws here,
                                // and the outer catch drops that item.
                                UnifiedFeed unifiedFeed = new UnifiedFeed();
                                // While processing feeds, if type is social then process social feed
                                // If feed type is surveys, process InteractionModel
                                // Any other type is processed as ContentModel
                                if (feed.getType().equalsIgnoreCase("social")) {
                                    SocialFeedDataModel socialFeedDataModel = gson.fromJson(element, SocialFeedDataModel.class);
                                    unifiedFeed.setRank(8);
                                    unifiedFeed.attachSocialFeed(activity, socialFeedDataModel);
                                } else if (feed.getType().equalsIgnoreCase("survey")) {
                                    InteractionDetailsModel surveys = gson.fromJson(element, InteractionDetailsModel.class);
                                    unifiedFeed.setRank(9);
                                    unifiedFeed.setInteraction(surveys);
                                } else {
                                    Content contentModel = gson.fromJson(element, Content.class);
                                    contentModel.notifyUpdated();
                                    unifiedFeed.setRank(0);
                                    unifiedFeed.setContent(contentModel);
                                }
                                menusList.add(unifiedFeed);
                            }
                        } catch (JsonParseException je) {
                            // A parse failure drops only this item, and the loop goes on to the
                            // next.
                            je.printStackTrace();
                        }
                    }
                }
            } catch (Exception ex) {
                // Any other exception, such as one from attachSocialFeed or notifyUpdated, also
                // drops just this item.
                ex.printStackTrace();
            }
        }

        processedResult.setData(menusList);

        return processedResult;
    }
}
