/*
 * Holds department lists and paging flags for the UI and fills them through ApiManager in two
 * pipelines. loadDepartments runs extractDepartments, DepartmentPageErrorMapper and
 * DepartmentPageObserver into departments. searchDepartments runs extractNamedDepartments,
 * DepartmentErrorMapper and DepartmentSearchObserver into searchResults. Both run the request on
 * the io scheduler and deliver on the main thread; page 0 raises the loading indicator, and
 * LOADING_COMPLETED is posted when the stream ends. The static ...Of accessors give those helper
 * classes the LiveData they post into.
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
import com.cybenex.base.model.Department;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DepartmentViewModel extends BaseViewModel {

    public MutableLiveData<List<Department>> departments = new MutableLiveData<>();
    public MutableLiveData<List<Department>> searchResults = new MutableLiveData<>();
    public MutableLiveData<Throwable> errors = new MutableLiveData<>();
    /**
     * Set by extractNamedDepartments from the search response's pagination; it keeps its last
     * value when a response carries no pagination.
     */
    public boolean hasMoreResults;
    /**
     * Each observer is created once with the view model and reused by every load or search call.
     */
    public Observer<List<Department>> searchObserver = new DepartmentSearchObserver(this);
    public Observer<List<Department>> pageObserver = new DepartmentPageObserver(this);
    /**
     * Page counterpart of hasMoreResults, set by extractDepartments under the same rule.
     */
    public boolean hasNextPage;

    public Activity activity;

    private final Application application;

    /**
     * Only the Application is stored, for the resource strings the extract methods build their
     * error messages from.
     */
    public DepartmentViewModel(@NonNull Application application, Activity activity, Bundle bundle) {
        super(application);
        this.application = application;
    }

    /**
     * The raw return type lets the error mappers post an ErrorEvent without a compile-time check
     * against the field's element type.
     */
    public static MutableLiveData baseErrorOf(DepartmentViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData searchResultsOf(DepartmentViewModel viewModel) {
        return viewModel.searchResults;
    }

    public static MutableLiveData errorsOf(DepartmentViewModel viewModel) {
        return viewModel.errors;
    }

    public static MutableLiveData departmentsOf(DepartmentViewModel viewModel) {
        return viewModel.departments;
    }

    public MutableLiveData<List<Department>> getDepartments() {
        return departments;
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
     * Runs inside map on the io thread. An unsuccessful response throws an ERROR_VIEW
     * AppException, which DepartmentPageErrorMapper turns into an error event plus an empty page.
     * hasNextPage changes only when pagination is present.
     */
    public final List<Department> extractDepartments(BaseModel<List<Department>> result) throws Exception {
        if (!result.isSuccessful()) {
            throw new AppException(application.getResources().getString(R.string.content_list_empty_message), ErrorType.ERROR_VIEW);
        }
        if (null != result.getPagination()) {
            hasNextPage = result.getPagination().hasMore();
        }
        // A null data list can't pass through RxJava's map, which then fails with a
        // NullPointerException that is recovered like any other error.
        return result.getData();
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public MutableLiveData<List<Department>> getSearchResults() {
        return searchResults;
    }

    public MutableLiveData<Throwable> getErrors() {
        return errors;
    }

    public void loadDepartments(String name, int page) {
        // map comes before onErrorReturn, so AppExceptions from extractDepartments are recovered
        // just like request failures. subscribeOn makes doOnSubscribe and map run on the io
        // thread, which is why every LiveData update here uses postValue.
        ApiManager.getInstance().getDepartmentsByName(page, name)
                .doOnSubscribe(subscription -> {
                    // Only the first page raises the loading indicator; later pages load without
                    // it, but doFinally still posts LOADING_COMPLETED for them.
                    if (page == 0) {
                        loadingState.postValue(LoadingIndicatorState.LOADING);
                    }
                })
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractDepartments)
                .onErrorReturn(new DepartmentPageErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageObserver);
    }

    public void searchDepartments(int page) {
        // Unlike loadDepartments, this fetches without a name and sends failures to errorToast
        // rather than errors.
        ApiManager.getInstance().getDepartments(page)
                .doOnSubscribe(subscription -> {
                    if (page == 0) {
                        loadingState.postValue(LoadingIndicatorState.LOADING);
                    }
                })
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractNamedDepartments)
                .onErrorReturn(new DepartmentErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchObserver);

    }

    public final List<Department> extractNamedDepartments(BaseModel<List<Department>> result) throws Exception {
        String departments = application.getResources().getString(R.string.departments);
        if (!result.isSuccessful()) {
            // The error message is empty_message with the departments string filled in, carried
            // through DepartmentErrorMapper to errorToast.
            throw new AppException(application.getResources().getString(R.string.empty_message, departments), ErrorType.ERROR_VIEW);
        }
        if (null != result.getPagination()) {
            hasMoreResults = result.getPagination().hasMore();
        }
        return result.getData();
    }
}
