/*
 * Handles session-level requests: refreshing an access token and resolving a domain from a legacy
 * app key. Both run on an io thread, show progress through the inherited loadingState and pass
 * responses through a validate function. An onErrorReturn handler converts failures, and a
 * subscriber writes the payload into its own LiveData on the main thread. Access-token results go
 * to accessTokenLiveData and their errors to errorLiveData. Domain results go to domainLiveData
 * and their errors to the inherited errorToast.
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

import com.cybenex.app.model.DomainModel;
import com.cybenex.app.model.LegacyAppKeyRequestModel;
import com.cybenex.app.model.UpdateAccessTokenRequestModel;
import com.cybenex.app.model.UpdateAccessTokenResponseModel;
import com.cybenex.base.BaseModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SessionViewModel extends SurveyViewModel {

    /**
     * Payload of the last successful token refresh, written by AccessTokenSubscriber.
     */
    public MutableLiveData<UpdateAccessTokenResponseModel> accessTokenLiveData;
    /**
     * Domain resolved from a legacy key, written by DomainAlertSubscriber.
     */
    public MutableLiveData<DomainModel> domainLiveData;
    /**
     * Receives ErrorEvent objects for access-token failures from AccessTokenErrorToastHandler;
     * domain failures go to errorToast instead.
     */
    public MutableLiveData<Throwable> errorLiveData;
    /**
     * Whole successful BaseModel, written by BaseSubscriber.
     */
    public MutableLiveData<BaseModel> baseLiveData;

    public SessionViewModel(Application application) {
        super(application);
        accessTokenLiveData = new MutableLiveData<>();
        domainLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
        baseLiveData = new MutableLiveData<>();
    }

    /**
     * Static accessors expose the raw MutableLiveData fields to the helper classes in this
     * package.
     */
    public static MutableLiveData errorSource(SessionViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData errorLiveOf(SessionViewModel viewModel) {
        return viewModel.errorLiveData;
    }

    public static MutableLiveData accessTokenLiveOf(SessionViewModel viewModel) {
        return viewModel.accessTokenLiveData;
    }

    public static MutableLiveData baseLiveOf(SessionViewModel viewModel) {
        return viewModel.baseLiveData;
    }

    public static MutableLiveData domainLiveOf(SessionViewModel viewModel) {
        return viewModel.domainLiveData;
    }

    public LiveData<Throwable> getError() {
        return errorToast;
    }

    public LiveData<LoadingIndicatorState> getLoadingState() {
        return loadingState;
    }

    public MutableLiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<BaseModel> getBaseLiveData() {
        return baseLiveData;
    }

    public MutableLiveData<DomainModel> getDomainLiveData() {
        return domainLiveData;
    }

    public MutableLiveData<UpdateAccessTokenResponseModel> getAccessTokenLiveData() {
        return accessTokenLiveData;
    }

    /**
     * Update access token
     */
    public void updateAccessToken(UpdateAccessTokenRequestModel requestBody, String role,
                                  String hubId) {
        // Unlike the legacy-key lookup, this request does not release the ApiManager first; role
        // and hubId go straight to refreshAccessToken. Loading is posted on subscribe and cleared
        // in doFinally on any outcome.
        ApiManager.getInstance().refreshAccessToken(requestBody, role, hubId)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new AccessTokenValidateFunction(this))
                .onErrorReturn(new AccessTokenErrorToastHandler(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accessTokenSubscriber);
    }

    /**
     * Get domain by legacy app key
     */
    public void loadDomainByLegacyKey(LegacyAppKeyRequestModel requestBody) {
        // Resets the shared ApiManager before the lookup, so the request goes through the instance
        // obtained after the release. Failures are routed to DomainErrorToastHandler and results
        // to domainSubscriber.
        ApiManager.release();
        ApiManager.getInstance().requestLegacyAppKey(requestBody)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new DomainValidateFunction(this))
                .onErrorReturn(new DomainErrorToastHandler(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(domainSubscriber);
    }

    /**
     * Null gives an ApiException that carries only the alert type, while unsuccessful or data-less
     * responses carry the server's error message. For example, isSuccessful true with null data
     * fails the third check.
     */
    public final BaseModel<UpdateAccessTokenResponseModel> validateAccessToken(
            BaseModel<UpdateAccessTokenResponseModel> model) throws ApiException {

        if (model == null) {
            throw new ApiException(ErrorType.ERROR_ALERT);
        }
        if (!model.isSuccessful()) {
            throw new ApiException(model.getErrorMessage(), ErrorType.ERROR_ALERT);
        }
        if (model.getData() == null) {
            throw new ApiException(model.getErrorMessage(), ErrorType.ERROR_ALERT);
        }
        return model;
    }

    /**
     * Runs the same three checks as validateAccessToken on domain responses. The thrown
     * ApiException carries ERROR_ALERT, but DomainErrorToastHandler wraps it in an ERROR_TOAST
     * event.
     */
    public final BaseModel<DomainModel> validateDomain(BaseModel<DomainModel> model)
            throws ApiException {

        if (model == null) {
            throw new ApiException(ErrorType.ERROR_ALERT);
        }
        if (!model.isSuccessful()) {
            throw new ApiException(model.getErrorMessage(), ErrorType.ERROR_ALERT);
        }
        if (model.getData() == null) {
            throw new ApiException(model.getErrorMessage(), ErrorType.ERROR_ALERT);
        }
        return model;
    }

    /**
     * The subscriber fields are built during construction with this view model, before the
     * constructor body assigns the LiveData they write; they read those fields only when a
     * response arrives, so this order does not matter.
     */
    public Observer<BaseModel<UpdateAccessTokenResponseModel>> accessTokenSubscriber =
            new AccessTokenSubscriber(this);

    public Observer<BaseModel<DomainModel>> domainSubscriber =
            new DomainAlertSubscriber(this);

    /**
     * Writes whole successful models into baseLiveData.
     */
    public Observer<BaseModel> baseSubscriber = new BaseSubscriber(this);
}
