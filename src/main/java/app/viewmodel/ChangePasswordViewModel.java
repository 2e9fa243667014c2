/*
 * Sends a change-password request and exposes its outcome. changePassword subscribes on an io
 * thread, maps responses through ChangePasswordValidateFunction and converts errors into alert
 * events with ChangePasswordErrorHandler. Results go on the main thread to
 * ChangePasswordSubscriber, which posts successful responses into resultLiveData. Loading and
 * error LiveData are inherited from SurveyViewModel.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.resources2.StringResources;
import app.error.ApiException;
import app.error.ErrorType;

import com.cybenex.app.model.ChangePasswordRequestModel;
import com.cybenex.base.BaseModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangePasswordViewModel extends SurveyViewModel {

    /**
     * Holds the whole BaseModel of the last successful request, because success may come without
     * data.
     */
    public MutableLiveData<BaseModel> resultLiveData;
    public Activity activity;

    public ChangePasswordViewModel(Application application, Activity activity, Bundle state) {
        super(application);
        resultLiveData = new MutableLiveData<>();
    }

    /**
     * Static accessors let the handler and the subscriber reach errorToast and resultLiveData.
     */
    public static MutableLiveData errorSource(ChangePasswordViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData resultLiveOf(ChangePasswordViewModel viewModel) {
        return viewModel.resultLiveData;
    }

    public LiveData<Throwable> getError() {
        return errorToast;
    }

    public LiveData<LoadingIndicatorState> getLoadingState() {
        return loadingState;
    }

    public MutableLiveData<BaseModel> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Send change password request
     */
    public void changePassword(ChangePasswordRequestModel requestModel) {
        // LOADING is posted on subscribe and LOADING_COMPLETED when the stream ends or is
        // disposed, so the indicator stops on success and on failure alike.
        ApiManager.getInstance().changePassword(requestModel)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new ChangePasswordValidateFunction(this))
                .onErrorReturn(new ChangePasswordErrorHandler(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(changePasswordSubscriber);
    }

    /**
     * Rejects null or unsuccessful responses with a generic alert message; data may be null. Reads
     * the string from the application resources.
     */
    public final BaseModel validateResponse(BaseModel response) throws Exception {

        if (response == null) {
            throw new ApiException(getApplication().getResources().getString(StringResources
                    .something_went_wrong), ErrorType.ERROR_ALERT);
        }

        if (!response.isSuccessful()) {
            throw new ApiException(getApplication().getResources().getString(StringResources
                    .something_went_wrong), ErrorType.ERROR_ALERT);
        }

        // Returned unchanged, so downstream sees the server's model, including a possibly null
        // body.
        return response;
    }

    /**
     * Built during construction with this view model; it reads resultLiveData only when a result
     * arrives.
     */
    public Observer<BaseModel> changePasswordSubscriber = new ChangePasswordSubscriber(this);
}
