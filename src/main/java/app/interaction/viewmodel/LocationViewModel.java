/*
 * Holds location lists and paging flags for the UI and loads them through ApiManager with
 * caller-supplied query options. loadLocationsPage maps responses with extractLocations and
 * delivers them to LocationPageObserver, which publishes to locations. searchLocations uses
 * extractNamedLocations, LocationSearchErrorMapper and searchObserver. In both, the request runs
 * on the io scheduler and results arrive on the main thread; page 0 raises the loading indicator,
 * and LOADING_COMPLETED is posted when the stream ends. Static accessors hand the LiveData fields
 * to those helper classes.
 */
package app.interaction.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.R;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseViewModel;
import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.location.new_models.Location;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class LocationViewModel extends BaseViewModel {

    public MutableLiveData<List<Location>> locations = new MutableLiveData<>();
    public MutableLiveData<List<Location>> searchResults = new MutableLiveData<>();
    public MutableLiveData<Throwable> errors = new MutableLiveData<>();
    /**
     * Set by extractNamedLocations from the search response's pagination; it keeps its last value
     * when pagination is absent.
     */
    public boolean hasMoreResults;
    /**
     * Both observers are created once with the view model and reused by every call.
     */
    public Observer<List<Location>> searchObserver =  new LocationObserver(this);
    public Observer<List<Location>> pageObserver = new LocationPageObserver(this);
    /**
     * Set by extractLocations from each page response's pagination, with the same rule as
     * hasMoreResults.
     */
    public boolean hasNextPage;

    public Activity activity;

    private final Application application;

    public LocationViewModel(@NonNull Application application, Activity activity, Bundle bundle) {
        super(application);
        this.application = application;
    }

    /**
     * The raw return type lets LocationSearchErrorMapper post an ErrorEvent without a compile-time
     * element-type check.
     */
    public static MutableLiveData baseErrorOf(LocationViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData searchResultsOf(LocationViewModel viewModel) {
        return viewModel.searchResults;
    }

    public static MutableLiveData errorsOf(LocationViewModel viewModel) {
        return viewModel.errors;
    }

    public static MutableLiveData locationsOf(LocationViewModel viewModel) {
        return viewModel.locations;
    }

    /**
     * Alias of errorsOf; both return the same errors field.
     */
    public static MutableLiveData getErrorsOf(LocationViewModel viewModel) {
        return errorsOf(viewModel);
    }

    /**
     * Alias of searchResultsOf; both return the same searchResults field.
     */
    public static MutableLiveData getSearchResultsOf(LocationViewModel viewModel) {
        return searchResultsOf(viewModel);
    }

    public MutableLiveData<List<Location>> getLocations() {
        return locations;
    }
    public MutableLiveData<Throwable> getErrors() {
        return errors;
    }
    public boolean isHasMoreResults() {
        return hasMoreResults;
    }

    public MutableLiveData<Throwable> getErrorData() {
        return this.errorToast;
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingState() {
        return this.loadingState;
    }

    /**
     * Called inside map on the io thread. An unsuccessful response throws an ERROR_VIEW
     * AppException, so the pipeline's error mapper, not pageObserver's onError, deals with it.
     */
    public final List<Location> extractLocations(BaseModel<List<Location>> result) throws Exception{
        if (!result.isSuccessful()) {
            throw new AppException(application.getResources().getString(R.string.content_list_empty_message), ErrorType.ERROR_VIEW);
        }
        if (null != result.getPagination()) {
            hasNextPage = result.getPagination().hasMore();
        }
        // The data may be null here; map then fails, and onErrorReturn maps that to an empty list.
        return result.getData();
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public MutableLiveData<List<Location>> getSearchResults() {
        return searchResults;
    }

    public void loadLocationsPage(String name, int page, Map<String, String> options) {
        // name, page and options go to ApiManager unchanged.
        ApiManager.getInstance().getLocationsByName(page, name, options)
                .doOnSubscribe(subscription -> {
                    // Only page 0 raises the loading indicator; later pages still get
                    // LOADING_COMPLETED from doFinally.
                    if (page == 0) {
                        loadingState.postValue(LoadingIndicatorState.LOADING);
                    }
                })
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractLocations)
                .onErrorReturn(new LocationErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageObserver);
    }

    public void searchLocations(int page, Map<String, String> options) {
        // Unlike loadLocationsPage, this fetches without a name, and its failures reach errorToast
        // through LocationSearchErrorMapper.
        ApiManager.getInstance().getLocations(page, options)
                .doOnSubscribe(subscription -> {
                    if (page == 0) {
                        loadingState.postValue(LoadingIndicatorState.LOADING);
                    }
                })
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractNamedLocations)
                .onErrorReturn(new LocationSearchErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchObserver);

    }

    public final List<Location> extractNamedLocations(BaseModel<List<Location>> result) throws Exception {
        String locations = application.getResources().getString(R.string.activity_locations);
        if (!result.isSuccessful()) {
            // For example, a failed search raises empty_message filled with the activity_locations
            // string, and LocationSearchErrorMapper wraps it in an ERROR_VIEW event.
            throw new AppException(application.getResources().getString(R.string.empty_message, locations), ErrorType.ERROR_VIEW);
        }
        if (null != result.getPagination()) {
            hasMoreResults = result.getPagination().hasMore();
        }
        // Null data fails inside map here in the same way as in extractLocations.
        return result.getData();
    }
}
