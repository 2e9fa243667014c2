/*
 * Loads paged location lists through ApiManager, either unfiltered or filtered by name, and
 * publishes results, loading state and errors as LiveData. Each load works on the io scheduler and
 * parses the response with parseRefresh or parseLocations. Failures become an error event plus an
 * empty list, and a reused subscriber posts only non-empty pages. The two pipelines post to
 * separate LiveData (locations with errorToast, refresh with errorMessage) but share loadingState
 * and the hasMorePages flag.
 */
package app.locations.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;

import app.error.AppException;
import app.error.ErrorType;

import app.resources2.StringResources;

import com.cybenex.base.BaseModel;
import com.cybenex.location.new_models.Location;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

public class LocationListViewModel extends SurveyViewModel {

    public Activity activity;
    private final Application appContext;
    /**
     * Set only by parseRefresh, so it reflects the last unfiltered load.
     */
    public boolean refreshHasMore;
    /**
     * Written by both parsers, so it holds the pagination flag of whichever load was parsed last.
     */
    public boolean hasMorePages;
    public MutableLiveData<List<Location>> locationsData = new MutableLiveData<>();
    public MutableLiveData<List<Location>> refreshData = new MutableLiveData<>();

    public Observer<List<Location>> locationsSubscriber = new ListLoadSubscriber(this);
    public Observer<List<Location>> refreshSubscriber = new ListRefreshSubscriber(this);

    public LocationListViewModel(Application application, Activity activity, Bundle bundle) {
        super(application);
        this.appContext = application;
    }

    /**
     * These static accessors let the helper subscriber and fallback classes reach the LiveData
     * they post to; errorToast and errorMessage come from the base class.
     */
    public static MutableLiveData getLocationsData(LocationListViewModel viewModel) {
        return viewModel.locationsData;
    }

    public static MutableLiveData getRefreshData(LocationListViewModel viewModel) {
        return viewModel.refreshData;
    }

    public static MutableLiveData getErrorData(LocationListViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData getRefreshErrorData(LocationListViewModel viewModel) {
        return viewModel.errorMessage;
    }

    public void loadLocations(int page, Map<String, String> params) {
        // doFinally sits before onErrorReturn, so it fires after upstream success or failure.
        // parseRefresh runs on the io thread, and any exception it throws is handled by
        // ListLoadErrorFallback before the subscriber sees anything.
        ApiManager.getInstance().getLocations(page, params)
                .doOnSubscribe(disposable -> {
                    // Only the first page shows the loading indicator; for page 2, LOADING is
                    // skipped, yet LOADING_COMPLETED is still posted when the stream ends.
                    if (page == 0) {
                        loadingState.postValue(LoadingIndicatorState.LOADING);
                    }
                })
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::parseRefresh)
                .onErrorReturn(new ListLoadErrorFallback(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locationsSubscriber);
    }

    /**
     * Logs the throwable through the base class; nothing is posted to LiveData here.
     */
    public static void handleLoadError(LocationListViewModel viewModel, Throwable throwable) {
        viewModel.Log(throwable);
    }

    public static void handleRefreshError(LocationListViewModel viewModel, Throwable throwable) {
        viewModel.Log(throwable);
    }

    /**
     * Ensures the model is successful and its list is not empty, and records whether more pages exist
     */
    public final List<Location> parseLocations(BaseModel<List<Location>> model) throws Exception {
        if (!model.isSuccessful()) {
            throw new AppException(appContext.getResources().getString(StringResources.content_list_empty_message), ErrorType.ERROR_VIEW);
        }
        // Pagination is read before the emptiness check, so an empty page still updates
        // hasMorePages before the exception is thrown.
        this.hasMorePages = model.getPagination().hasMore();
        // A non-null empty list is rejected; the AppException reaches ListRefreshErrorFallback,
        // which posts it and emits an empty list.
        if (model.getData() != null && model.getData().isEmpty()) {
            throw new AppException(appContext.getResources().getString(StringResources.content_list_empty_message), ErrorType.ERROR_VIEW);
        }
        return model.getData();
    }

    /**
     * Parses pages for loadLocations; unlike parseLocations, its message is empty_message
     * formatted with the locations label, and it also updates refreshHasMore.
     */
    public final List<Location> parseRefresh(BaseModel<List<Location>> model) throws Exception {
        String contentTypeDescription = appContext.getResources().getString(StringResources.activity_locations);
        if (!model.isSuccessful()) {
            throw new AppException(appContext.getResources().getString(StringResources.empty_message, contentTypeDescription), ErrorType.ERROR_VIEW);
        }

        // Example: a successful response with an empty list and hasMore false sets both flags to
        // false and then throws; ListLoadErrorFallback posts the error, and the subscriber drops
        // the empty list.
        refreshHasMore = model.getPagination().hasMore();
        hasMorePages = model.getPagination().hasMore();
        if (model.getData() != null && model.getData().isEmpty()) {
            throw new AppException(appContext.getResources().getString(StringResources.empty_message, contentTypeDescription), ErrorType.ERROR_VIEW);
        }
        return model.getData();
    }

    public MutableLiveData<List<Location>> getRefreshLocations() {
        return refreshData;
    }

    public boolean getRefreshHasMore() {
        return refreshHasMore;
    }

    public MutableLiveData<List<Location>> getLocations() {
        return locationsData;
    }

    public MutableLiveData<Throwable> getRefreshError() {
        return errorMessage;
    }

    public boolean getHasMorePages() {
        return hasMorePages;
    }

    public MutableLiveData<LoadingIndicatorState> getState() {
        return loadingState;
    }

    public MutableLiveData<Throwable> getError() {
        return errorToast;
    }

    /**
     * Loads a page of locations filtered by the given text
     */
    public void loadFilteredLocations(int page, String title, Map<String, String> params) {
        // Same operator order as loadLocations, but parsed by parseLocations and routed to the
        // refresh fallback and subscriber, so results land in refreshData and errors in
        // errorMessage.
        ApiManager.getInstance().getLocationsByName(page, title, params)
                .doOnSubscribe(disposable -> {
                    if (page == 0) {
                        loadingState.postValue(LoadingIndicatorState.LOADING);
                    }
                })
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::parseLocations)
                .onErrorReturn(new ListRefreshErrorFallback(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshSubscriber);
    }
}
