/*
 * Holds the app hub shown by a screen. It first publishes any locally cached hub, then can fetch a
 * hub by id from the server. loadHub validates each response with validateHub through
 * HubValidateMapper and turns failures into view-type error events with HubErrorHandler. On the
 * main thread, HubSubscriber writes the hub into hubLive. Loading and error LiveData come from
 * SurveyViewModel.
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
import app.resources2.HubAppHelper;
import app.resources2.StringResources;
import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppHubViewModel extends SurveyViewModel {

    /**
     * Latest hub, from the cache or the server; a valid server result posted later replaces the
     * cached value.
     */
    public MutableLiveData<AppHub> hubLive;
    public Activity activity;

    public AppHubViewModel(Application application, Activity activity, Bundle state) {
        super(application);

        hubLive = new MutableLiveData<>();
        // Runs after the field initializers, so hubSubscriber already exists; postValue delivers
        // the cached hub to observers later on the main thread.
        loadCachedHub(application);
    }

    /**
     * Static accessors give the helper classes raw access to the inherited errorToast and to
     * hubLive.
     */
    public static MutableLiveData errorSource(AppHubViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData hubLiveOf(AppHubViewModel viewModel) {
        return viewModel.hubLive;
    }

    public final void loadCachedHub(Application application) {
        // If no dynamic hub is cached, hubLive has no value until loadHub succeeds.
        AppHub dynamicHub = HubAppHelper.getDynamicHub(application);
        if (dynamicHub != null) {
            hubLive.postValue(dynamicHub);
        }
    }

    public LiveData<Throwable> getError() {
        return errorToast;
    }

    public LiveData<LoadingIndicatorState> getLoadingState() {
        return loadingState;
    }

    public LiveData<AppHub> getHub() {
        return hubLive;
    }

    /**
     * Get app hub from server
     */
    public void loadHub(String hubId) {
        // LOADING is posted on subscribe, and doFinally posts LOADING_COMPLETED after success,
        // error or disposal. Validation and the error fallback sit before observeOn, so only the
        // subscriber is certain to run on the main thread.
        ApiManager.getInstance().getAppHub(hubId)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(new HubValidateMapper(this))
                .onErrorReturn(new HubErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hubSubscriber);

    }

    /**
     * Null, unsuccessful and data-less responses all throw the same generic message as an
     * error-view exception. Reads the string from the application resources.
     */
    public final BaseModel<AppHub> validateHub(BaseModel<AppHub> model) throws Exception {
        if (model == null) {
            throw new AppException(getApplication().getResources().getString(StringResources
                    .something_went_wrong), ErrorType.ERROR_VIEW);
        }

        if (!model.isSuccessful()) {
            throw new AppException(getApplication().getResources().getString(StringResources
                    .something_went_wrong), ErrorType.ERROR_VIEW);
        }

        // For example, a successful response whose data is null passes the first two checks and
        // throws here.
        if (model.getData() == null) {
            throw new AppException(getApplication().getResources().getString(StringResources
                    .something_went_wrong), ErrorType.ERROR_VIEW);
        }

        return model;
    }

    /**
     * Built during construction with this view model; it reads hubLive only at onNext, so the
     * constructor has assigned that field by then.
     */
    public Observer<BaseModel<AppHub>> hubSubscriber = new HubSubscriber(this);


}
