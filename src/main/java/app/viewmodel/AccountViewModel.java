/*
 * Holds the signed-in account's user data and app permissions as LiveData, alongside the loading
 * and error streams inherited from SurveyViewModel. loadPermissions runs the permissions request
 * on an io thread and posts the loading state at its start and end. Each response passes through
 * AccountValidateMapper, any error is turned into a value by PermissionsErrorHandler, and the
 * result reaches PermissionsObserver on the main thread, which writes permissions. userData is
 * written by UserDataObserver through the userDataObserver field.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;

import app.error.ApiException;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;
import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountViewModel extends SurveyViewModel {

    public Application application;
    public MutableLiveData<UserData> userData;
    public MutableLiveData<AppPermissions> permissions;

    /**
     * Both observers are created in field initializers, which run before the constructor body, so
     * they exist before any load call; each keeps a reference back to this view model so it can
     * write its LiveData.
     */
    public Observer<BaseModel<UserData>> userDataObserver = new UserDataObserver(this);
    public Observer<BaseModel<AppPermissions>> permissionsObserver = new PermissionsObserver(this);

    public AccountViewModel(Application application) {
        super(application);
        this.application = application;
        userData = new MutableLiveData<>();
        permissions = new MutableLiveData<>();
    }

    /**
     * Read-only view of the inherited errorToast; error handlers write to the same object through
     * getError.
     */
    public LiveData<Throwable> getErrorLiveData() {
        return this.errorToast;
    }

    // Lets the error handler post to the inherited error stream
    MutableLiveData<Throwable> getError() {
        return this.errorToast;
    }

    public LiveData<LoadingIndicatorState> getLoadingStatus() {
        return this.loadingState;
    }

    public LiveData<AppPermissions> getPermissionsLiveData() {
        return permissions;
    }

    public LiveData<UserData> getUserDataLiveData() {
        return userData;
    }

    /**
     * A null model throws an ApiException with no message. An unsuccessful model, or a successful
     * one without data, throws with the response's own error message. Every failure uses
     * ERROR_TOAST; a valid model is returned unchanged.
     */
    public final BaseModel<AppPermissions> checkPermissions(BaseModel<AppPermissions> baseModel) throws Exception {
        if (baseModel == null) {
            throw new ApiException(ErrorType.ERROR_TOAST);
        } else if (!baseModel.isSuccessful()) {
            throw new ApiException(baseModel.getErrorMessage(), ErrorType.ERROR_TOAST);
        } else if (baseModel.getData() == null){
            throw new ApiException(baseModel.getErrorMessage(), ErrorType.ERROR_TOAST);
        }
        return baseModel;
    }

    public void loadPermissions() {
        // postValue is needed because doOnSubscribe and doFinally sit above subscribeOn and so run
        // on the io thread, not the main thread. A failure in the request or in the mapper never
        // reaches the observer's onError: PermissionsErrorHandler posts it and substitutes a
        // value, which arrives through onNext.
        ApiManager.getInstance().getAppPermissions()
            .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
            .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
            .map(new AccountValidateMapper(this))
            .onErrorReturn(new PermissionsErrorHandler(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(permissionsObserver);
    }
}
