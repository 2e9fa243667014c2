/*
 * Loads paged user lists and keyword searches for a user list screen, picking an API endpoint from
 * a numeric filter type. loadUsers and searchUsers each build an Observable and run it on the io
 * scheduler. Each reply is parsed into a list while a paging flag is updated, and results reach
 * userPageObserver or searchObserver on the main thread. Parse failures and request errors are
 * turned into values by the error mappers before they reach those observers. Both paths share the
 * inherited loadingState, which shows a loading indicator only for page 0 and clears it when a
 * request ends.
 */
package app.dashboard.viewmodel;

import android.app.Activity;
import android.app.Application;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.AppException;
import app.error.ErrorType;
import app.util.AppSettings;

import androidx.lifecycle.MutableLiveData;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UserListViewModel extends SurveyViewModel {

    public MutableLiveData<List<UserData>> userList = new MutableLiveData<>();

    public MutableLiveData<List<UserData>> searchUsers = new MutableLiveData<>();

    public MutableLiveData<Throwable> errors = new MutableLiveData<>();

    public Activity activity;

    /**
     * Set by parseUserList from the reply's pagination; it stays unchanged when a reply carries
     * none.
     */
    public boolean hasMoreUsers;

    /**
     * Paging flag for searches, set by parseSearchResult in the same way.
     */
    public boolean hasMorePages;

    /**
     * Receives the parsed lists from loadUsers.
     */
    public Observer<List<UserData>> userPageObserver = new UserListObserver(this);

    /**
     * Receives the parsed lists from searchUsers.
     */
    public Observer<List<UserData>> searchObserver = new UserSearchObserver(this);

    public boolean isHasMoreUsers() {

        return hasMoreUsers;
    }

    /**
     * Returns the inherited errorToast, not the errors field.
     */
    public MutableLiveData<Throwable> getLoadError() {

        return errorToast;
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingState() {

        return loadingState;
    }

    public MutableLiveData<List<UserData>> getUserList() {

        return userList;
    }

    public MutableLiveData<Throwable> getErrors() {

        return errors;
    }

    public MutableLiveData<List<UserData>> getSearchUsers() {

        return searchUsers;
    }

    public UserListViewModel(Application application, Activity activity) {

        super(application);
    }

    /**
     * On success returns the reply's data and records whether another search page exists. On
     * failure it throws an AppException with ERROR_VIEW, which the search chain's onErrorReturn
     * mapper then turns into a value.
     */
    public final List<UserData> parseSearchResult(BaseModel<List<UserData>> response) throws Exception {

        if (response.isSuccessful()) {

            if (response.getPagination() != null) {

                hasMorePages = response.getPagination().hasNextPage();
            }

            return response.getData();

        } else {

            throw new AppException(getApplication().getResources().getString(StringResources.no_user_matched), ErrorType.ERROR_VIEW);
        }
    }

    public final List<UserData> parseUserList(BaseModel<List<UserData>> response) throws Exception {

        if (response.isSuccessful()) {

            if (response.getPagination() != null) {

                hasMoreUsers = response.getPagination().hasNextPage();
            }

            return response.getData();

        } else {

            // The title is formatted into empty_message to build the error message for a failed
            // user list.
            String usersTitle = getApplication().getResources().getString(StringResources.title_users);

            throw new AppException(getApplication().getResources().getString(StringResources.empty_message, usersTitle), ErrorType.ERROR_VIEW);
        }
    }

    public boolean isHasMorePages() {

        return hasMorePages;
    }

    public void loadUsers(final int page, int type, ArrayList<Integer> tags) {

        Observable<BaseModel<List<UserData>>> observable = ApiManager.getInstance().getUsersByFilter(page, null, joinIds(tags));

        // The filter type selects the endpoint; other types use the tag filter above
        if (type == 7) {

            observable = ApiManager.getInstance().getUsersKind(page, null);
        } else if (type == 15) {

            observable = ApiManager.getInstance().getUsersByName(null, page);
        } else if (type == 4) {

            observable = ApiManager.getInstance().searchUsers(null, page);
        } else  if (type == 1) {

            observable = ApiManager.getInstance().getUsersByTag(page, null);
        } else if (type == 21){
            // Type 21 queries by the user id cached in app settings together with the name filter.
            Integer userId = AppSettings.getCachedUserId(getApplication());
            observable = ApiManager.getInstance().getUsersByIdAndName(userId, null, page);
        }

        // The indicator is raised only for the first page, so later pages load without it, while
        // doFinally clears it after every request, including failed or disposed ones.
        observable.doOnSubscribe(disposable -> {

                    if (page == 0) {

                        loadingState.postValue(LoadingIndicatorState.LOADING);
                    }
                }).doFinally(() -> {

                    loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED);
                }).map(this::parseUserList)
                .onErrorReturn(new UserListErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userPageObserver);
    }

    public static void logLoadError(UserListViewModel viewModel, Throwable error) {

        viewModel.Log(error);
    }

    /**
     * Uses the same endpoint selection as loadUsers with the keyword passed through. The argument
     * order differs by endpoint: page comes first for getUsersKind and getUsersByTag, and keyword
     * comes first for getUsersByName and searchUsers.
     */
    public void searchUsers(String keyword, int page, int type, ArrayList<Integer> tags) {

        Observable<BaseModel<List<UserData>>> observable = ApiManager.getInstance().getUsersByFilter(page, keyword, joinIds(tags));

        // The filter type selects the endpoint; other types use the tag filter above
        if (type == 7) {

            observable = ApiManager.getInstance().getUsersKind(page, keyword);
        } else if (type == 15) {

            observable = ApiManager.getInstance().getUsersByName(keyword, page);
        } else if (type == 4) {

            observable = ApiManager.getInstance().searchUsers(keyword, page);
        } else  if (type == 1) {

            observable = ApiManager.getInstance().getUsersByTag(page, keyword);
        } else  if (type == 21) {
            Integer userId = AppSettings.getCachedUserId(getApplication());
            observable = ApiManager.getInstance().getUsersByIdAndName(userId, keyword, page);
        }

        // Results are parsed by parseSearchResult and errors are mapped by UserListFallbackMapper
        // before reaching searchObserver on the main thread.
        observable.doOnSubscribe(disposable -> {

                    if (page == 0) {

                        loadingState.postValue(LoadingIndicatorState.LOADING);
                    }
                }).doFinally(() -> {

                    loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED);
                }).map(this::parseSearchResult)
                .onErrorReturn(new UserListFallbackMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchObserver);
    }

    public static void logSearchError(UserListViewModel viewModel, Throwable e) {

        viewModel.Log(e);
    }

    /**
     * Joins tag ids with commas, so [3, 5, 8] gives "3,5,8"; a null or empty list gives null
     * rather than an empty string.
     */
    public final String joinIds(ArrayList<Integer> ids) {

        if (ids == null || ids.isEmpty()) {

            return null;
        }

        return StringUtils.join(ids, ",");
    }
}
