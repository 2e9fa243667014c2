/*
 * Runs channel searches. search records the query, requests channels with the given parameters and
 * publishes the results to searchResults. The request runs on the io scheduler and is mapped by
 * ModelMapperFunction, and SearchErrorHandler replaces any error before the result reaches
 * searchObserver on the main thread. Loading is bracketed on the inherited loadingState, and
 * failures go to errorToast. validateSearchResults holds the rules for a usable response: it reads
 * query and updates hasMoreResults.
 */
package app.social.feed.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.resources2.StringResources;
import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.SocialChannelModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchViewModel extends SurveyViewModel {
    /**
     * Used for string resources in validateSearchResults; the Activity and Bundle passed to the
     * constructor are not kept.
     */
    private final Application application;

    public MutableLiveData<BaseModel<ArrayList<SocialChannelModel>>> searchResults;
    /**
     * Updated only from a successful response that has both data and pagination; otherwise it
     * keeps the value from an earlier search.
     */
    public boolean hasMoreResults;
    /**
     * Set by search before the request starts, so validateSearchResults sees this request's query
     * when it chooses a message.
     */
    public String query;

    public boolean isHasMoreResults() {
        return hasMoreResults;
    }

    public LiveData<BaseModel<ArrayList<SocialChannelModel>>> getSearchResults() {
        return searchResults;
    }

    public SearchViewModel(Application application, Activity activity, Bundle savedState) {
        super(application);
        this.application = application;
        this.searchResults = new MutableLiveData<>();
    }

    public static MutableLiveData errorToastOf(SearchViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData searchResultsOf(SearchViewModel viewModel) {
        return viewModel.searchResults;
    }

    /**
     * A missing "search" key sets query to the empty string. A present key is cast to String, so a
     * non-String value throws ClassCastException, and a null value leaves query null, which
     * TextUtils.isEmpty treats as empty.
     */
    public void search(HashMap<String, Object> params) {
        if (params.containsKey("search")) {
            query = (String) params.get("search");
        } else {
            query = "";
        }

        ApiManager.getInstance().getSocialChannels(params)
                .doOnSubscribe((disposable -> loadingState.postValue(LoadingIndicatorState.LOADING)))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new ModelMapperFunction(this))
                .onErrorReturn(new SearchErrorHandler(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchObserver);
    }

    public MutableLiveData<Throwable> getErrorEvents() {
        return errorToast;
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingEvents() {
        return loadingState;
    }



    public Observer<BaseModel<ArrayList<SocialChannelModel>>> searchObserver = new SearchResultsObserver(this);

    /**
     * Returns the response unchanged when it is successful with non-null data. Otherwise it throws
     * an ERROR_VIEW AppException. With an empty or null query, the message is empty_message
     * formatted with the social_channels string; with a query, it is content_list_empty_message.
     * For example, params {"search": "art"} followed by an unsuccessful reply yields the
     * content_list_empty_message error.
     */
    public final BaseModel<ArrayList<SocialChannelModel>> validateSearchResults(BaseModel<ArrayList<SocialChannelModel>> searchResponse) throws Exception {
        String channelName = application.getResources().getString(StringResources.social_channels);
        if (searchResponse.isSuccessful()) {
            if (searchResponse.getData() == null) {
                if (TextUtils.isEmpty(query)) {
                    throw new AppException(application.getResources().getString(StringResources.empty_message, channelName), ErrorType.ERROR_VIEW);
                } else {
                    throw new AppException(application.getResources().getString(StringResources.content_list_empty_message), ErrorType.ERROR_VIEW);
                }
            } else {
                // Missing pagination leaves hasMoreResults at its previous value rather than
                // clearing it.
                if (searchResponse.getPagination() != null) {
                    hasMoreResults = searchResponse.getPagination().hasMore();
                }
            }
        } else {
            if (TextUtils.isEmpty(query)) {
                throw new AppException(application.getResources().getString(StringResources.empty_message, channelName), ErrorType.ERROR_VIEW);
            } else {
                throw new AppException(application.getResources().getString(StringResources.content_list_empty_message), ErrorType.ERROR_VIEW);
            }
        }
        return searchResponse;
    }
}
