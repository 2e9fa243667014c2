/*
 * Loads the terms of service, and optionally one terms entry by id, for a screen, and exposes each
 * through its own LiveData alongside the inherited loading and error streams. The constructor
 * starts loadTerms at once, so the first request is in flight as soon as the factory builds the
 * model. Each load runs on an io thread, validates the response, turns failures into posted
 * ErrorEvents and delivers results on the main thread to its own observer. loadTerms reports
 * failures as ERROR_VIEW events and loadTermsAction as ERROR_ALERT ones. Both subscriptions are
 * added to disposables so that onCleared can cancel them.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import app.R;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;

import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TermsOfServiceViewModel extends SurveyViewModel {
    public Application application;
    public Activity activity;
    public MutableLiveData<AppTermsOfService> termsData;
    /**
     * Kept separate from termsData, so loading an entry by id never overwrites the terms loaded at
     * construction.
     */
    public MutableLiveData<AppTermsOfService> termsActionData;

    /**
     * There is one observer per LiveData: termsObserver writes termsData and termsActionObserver
     * writes termsActionData.
     */
    public Observer<BaseModel<AppTermsOfService>> termsObserver = new TermsOfServiceObserver(this);
    public Observer<BaseModel<AppTermsOfService>> termsActionObserver = new TermsOfServiceActionObserver(this);

    /**
     * Collects the Disposable of every terms request. clear, unlike dispose, leaves the container
     * usable for later additions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public TermsOfServiceViewModel(Application application, Activity activity, Bundle bundle) {
        super(application);
        this.application = application;
        termsData = new MutableLiveData<>();
        termsActionData = new MutableLiveData<>();

        // The field initializers for the observers and disposables have already run at this point,
        // so loadTerms can subscribe from the constructor.
        loadTerms();
    }

    /**
     * Read-only view of the inherited errorToast; both terms error handlers write to it through
     * getError.
     */
    public LiveData<Throwable> getErrorLiveData() {
        return this.errorToast;
    }

    // Lets the error handlers post to the inherited error stream
    MutableLiveData<Throwable> getError() {
        return this.errorToast;
    }

    public LiveData<LoadingIndicatorState> getLoadingStatus() {
        return this.loadingState;
    }

    public LiveData<AppTermsOfService> getTermsLiveData() {
        return termsData;
    }

    public LiveData<AppTermsOfService> getTermsActionLiveData() {
        return termsActionData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every request still held, so a response that arrives later is not delivered to
        // its observer.
        disposables.clear();
    }

    public void loadTerms() {
        // The final doOnSubscribe sits below observeOn, so the Disposable it adds covers the whole
        // chain and disposing it cancels the request. The observer's own onSubscribe ignores its
        // Disposable, so disposables holds the only handle.
        ApiManager.getInstance().getAppTermsOfService()
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(new TermsValidateMapper(this))
                .onErrorReturn(new TermsErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(termsObserver);
    }

    /**
     * Each of the three failures throws the same something_went_wrong AppException as ERROR_VIEW;
     * a valid model is returned unchanged.
     */
    public final BaseModel<AppTermsOfService> checkTerms(BaseModel<AppTermsOfService> baseModel) throws Exception {
        if (baseModel == null) {
            throw new AppException(getApplication().getResources().getString(R.string.something_went_wrong), ErrorType.ERROR_VIEW);
        } else if (!baseModel.isSuccessful()) {
            throw new AppException(getApplication().getResources().getString(R.string.something_went_wrong), ErrorType.ERROR_VIEW);
        } else if (baseModel.getData() == null) {
            throw new AppException(getApplication().getResources().getString(R.string.something_went_wrong), ErrorType.ERROR_VIEW);
        }

        return baseModel;
    }

    public void loadTermsAction(int id) {
        // Has the same shape as loadTerms, but validates with TermsCheckFunction and
        // checkTermsAlert and fails into TermsAlertErrorHandler. Both loads post to the same
        // loadingState.
        ApiManager.getInstance().getAppTermsOfServiceById(id)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(new TermsCheckFunction(this))
                .onErrorReturn(new TermsAlertErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> disposables.add((Disposable) disposable))
                .subscribe(termsActionObserver);
    }

    /**
     * Makes the same checks as checkTerms but throws ERROR_ALERT; TermsCheckFunction calls it for
     * every loadTermsAction response.
     */
    public final BaseModel<AppTermsOfService> checkTermsAlert(BaseModel<AppTermsOfService> baseModel) throws Exception {
        if (baseModel == null) {
            throw new AppException(getApplication().getResources().getString(R.string.something_went_wrong), ErrorType.ERROR_ALERT);
        } else if (!baseModel.isSuccessful()) {
            throw new AppException(getApplication().getResources().getString(R.string.something_went_wrong), ErrorType.ERROR_ALERT);
        } else if (baseModel.getData() == null) {
            throw new AppException(getApplication().getResources().getString(R.string.something_went_wrong), ErrorType.ERROR_ALERT);
        }

        return baseModel;
    }

    /**
     * Always throws. TermsErrorHandler calls it on HTTP 409 and catches the AppException so it can
     * post it as an ERROR_VIEW event.
     */
    public final void throwTermsUnavailable() throws Exception {
        throw new AppException(getApplication().getString(R.string.tos_not_available), ErrorType.ERROR_VIEW);
    }
}
