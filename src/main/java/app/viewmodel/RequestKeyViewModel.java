/*
 * Sends a request-key call and exposes the raw response, the loading state and errors as LiveData.
 * fetchRequestKey runs the call on an io thread, posts the loading state at its start and end, and
 * validates the response through RequestKeyCheckFunction, which calls checkRequestKey. Failures go
 * to RequestKeyErrorHandler, and results reach RequestKeyObserver on the main thread, which writes
 * requestKeyData.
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

import com.cybenex.app.model.RequestKeyModel;
import com.cybenex.base.BaseModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RequestKeyViewModel extends SurveyViewModel {

    /**
     * Holds the whole response model, not just its data, because RequestKeyObserver posts the
     * BaseModel itself.
     */
    public MutableLiveData<BaseModel> requestKeyData;

    public Observer<BaseModel> requestKeyObserver = new RequestKeyObserver(this);

    public RequestKeyViewModel(Application application) {
        super(application);
        requestKeyData = new MutableLiveData<>();
    }

    public LiveData<BaseModel> getRequestKeyLiveData() {
        return requestKeyData;
    }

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

    public void fetchRequestKey(RequestKeyModel requestKeyModel) {
        // ApiManager.release is called before getInstance on every fetch, so the request uses the
        // instance that getInstance returns after that release.
        ApiManager.release();
        ApiManager.getInstance().requestKey(requestKeyModel)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new RequestKeyCheckFunction(this))
                .onErrorReturn(new RequestKeyErrorHandler(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestKeyObserver);
    }

    /**
     * Unlike the other checks, this one does not require data. A null model throws an ApiException
     * with no message and an unsuccessful one throws with the server's message, both as
     * ERROR_ALERT.
     */
    public final BaseModel checkRequestKey(BaseModel baseModel) throws Exception {
        if (baseModel == null){
            throw new ApiException(ErrorType.ERROR_ALERT);
        } else if (!baseModel.isSuccessful()){
            throw new ApiException(baseModel.getErrorMessage(), ErrorType.ERROR_ALERT);
        }

        return baseModel;
    }
}
