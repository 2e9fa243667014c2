/*
 * Looks up a domain for a sub domain and publishes it. loadDomain releases the ApiManager,
 * requests on an io thread and validates through DomainValidateMapper and validateDomainResponse.
 * DomainToastErrorHandler turns failures into toast events and an empty model. Results go on the
 * main thread to DomainToastSubscriber, which posts valid data to domainResult.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.app.model.DomainModel;
import com.cybenex.base.BaseModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DomainViewModel extends SurveyViewModel {

    /**
     * Written by DomainToastSubscriber only from a response that passed its checks.
     */
    public MutableLiveData<DomainModel> domainResult;

    public DomainViewModel(Application application) {
        super(application);
        domainResult = new MutableLiveData<>();
    }

    public static MutableLiveData errorSource(DomainViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData domainResultOf(DomainViewModel viewModel) {
        return viewModel.domainResult;
    }

    public LiveData<Throwable> getError() {
        return errorToast;
    }

    public LiveData<LoadingIndicatorState> getLoadingState() {
        return loadingState;
    }

    public LiveData<DomainModel> getDomain() {
        return domainResult;
    }

    /**
     * Get domain for the given sub domain
     */
    public void loadDomain(
            final String subDomain
    ) {
        // Released before every lookup, so the request goes through the instance that getInstance
        // returns after the release.
        ApiManager.release();
        ApiManager.getInstance().getDomain(subDomain)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new DomainValidateMapper(this))
                .onErrorReturn(new DomainToastErrorHandler(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(domainSubscriber);
    }

    public final BaseModel<DomainModel> validateDomainResponse(BaseModel<DomainModel> model)
            throws Exception {

        // Null gives an exception that carries only a type, while the two later checks pass the
        // server's error message along. For example, a success with null data throws at the third
        // check with getErrorMessage's text.
        if (model == null) {
            throw new AppException(ErrorType.ERROR_TOAST);
        }
        if (!model.isSuccessful()) {
            throw new AppException(model.getErrorMessage(), ErrorType.ERROR_TOAST);
        }
        if (model.getData() == null) {
            throw new AppException(model.getErrorMessage(), ErrorType.ERROR_TOAST);
        }
        return model;
    }

    /**
     * Created at construction with this view model; it reads domainResult only when a response
     * arrives.
     */
    public Observer<BaseModel<DomainModel>> domainSubscriber = new DomainToastSubscriber(this);
}
