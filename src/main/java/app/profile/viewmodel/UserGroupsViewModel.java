/*
 * Loads user groups for a screen and exposes them, the loading state and errors as LiveData.
 * fetchUserGroups requests the groups with the given parameters, marks loading around the call,
 * runs validateUserGroups as a map step on the io scheduler, turns any failure into an error
 * event, and hands the result to the groups observer on the main thread. validateUserGroups also
 * records whether the groups are selectable.
 */
package app.profile.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.settings.models.UserGroupModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class UserGroupsViewModel extends SurveyViewModel {

    /**
     * Starts false and is set only by validateUserGroups from the response's pagination.
     */
    public boolean selectable;

    public io.reactivex.Observer<BaseModel<ArrayList<UserGroupModel>>> userGroupsObserver = new UserGroupsObserver(this);

    public androidx.lifecycle.MutableLiveData<ArrayList<UserGroupModel>> userGroupsLiveData;

    public Activity activity;

    /**
     * Taken from the bundle's extra_label entry; validateUserGroups replaces it with the
     * usergroups string when it is null or empty.
     */
    public String label;

    private final Application appContext;

    public LiveData<ArrayList<UserGroupModel>> getUserGroups() {
        return userGroupsLiveData;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public UserGroupsViewModel(Application application, Activity activity, Bundle bundle) {
        super(application);
        this.appContext = application;
        userGroupsLiveData = new androidx.lifecycle.MutableLiveData<>();
        // A null bundle, or one without extra_label, leaves label null until validation fills it
        // in.
        if(bundle!=null) {
            if (bundle.containsKey("extra_label")) {
                label = bundle.getString("extra_label");
            }
        }
    }

    /*
     * Accessors used by the observer and error mapper.
     */
    public static androidx.lifecycle.MutableLiveData errorToastOf(UserGroupsViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static androidx.lifecycle.MutableLiveData userGroupsLiveDataOf(UserGroupsViewModel viewModel) {
        return viewModel.userGroupsLiveData;
    }

    /**
     * Fetch user groups.
     */
    public void fetchUserGroups(HashMap<String , Object> params) {
        // doFinally resets the loading state once the stream ends, whether it completed, failed or
        // was disposed.
        ApiManager.getInstance()
                .getUserGroups(params)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new UserGroupsMapper(this))
                .onErrorReturn(new UserGroupErrorMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userGroupsObserver);
    }

    /**
     * Expose error live data to listeners
     * @return
     */
    public LiveData<Throwable> getErrorLiveData() {
        return errorToast;
    }

    /**
     * Expose Loading state, live data
     * @return
     */
    public LiveData<LoadingIndicatorState> getLoadingStateLiveData() {
        return loadingState;
    }

    public final BaseModel<ArrayList<UserGroupModel>> validateUserGroups(BaseModel<ArrayList<UserGroupModel>> userGroupsModels) throws  Exception{
        // The label is resolved before the checks so every failure message has text to format.
        if (TextUtils.isEmpty(label)){
            label = appContext.getResources().getString(StringResources.usergroups);
        }
        // All three checks throw the same view-type AppException with empty_message formatted with
        // label, so a successful response with an empty list fails just like a missing one.
        if (userGroupsModels == null){
            throw new AppException(appContext.getResources().getString(StringResources.empty_message,label), ErrorType.ERROR_VIEW);
        }
        if (!userGroupsModels.isSuccessful()){
            throw new AppException(appContext.getResources().getString(StringResources.empty_message,label), ErrorType.ERROR_VIEW);
        }
        if (userGroupsModels.getData() == null || userGroupsModels.getData().isEmpty()){
            throw new AppException(appContext.getResources().getString(StringResources.empty_message,label), ErrorType.ERROR_VIEW);
        }

        // Without pagination selectable keeps its previous value.
        if (userGroupsModels.getPagination() != null){
            selectable = userGroupsModels.getPagination().isSelectable();
        }

        return userGroupsModels;
    }
}
