/*
 * Loads one location by id through ApiManager and exposes the result, loading state and errors as
 * LiveData. The response passes through ModelValidatingMapper, which calls back into
 * validateModel, and then goes to a LocationSubscriber created once per view model. There is no
 * onErrorReturn step, so failures reach the subscriber's onError and become error events.
 */
package app.locations.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;

import androidx.lifecycle.MutableLiveData;

import app.error.AppException;
import app.error.ErrorType;

import app.resources2.StringResources;

import com.cybenex.base.BaseModel;
import com.cybenex.location.new_models.Location;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

public class LocationViewModel extends SurveyViewModel {

    public Activity activity;
    /**
     * Filled by LocationSubscriber through the static getLocationData accessor; the UI reads it as
     * LiveData through getLocation.
     */
    public MutableLiveData<Location> locationData;
    private final Application appContext;

    public Observer<BaseModel<Location>> locationSubscriber = new LocationSubscriber(this);

    public LocationViewModel(Application application, Activity activity, Bundle bundle) {
        super(application);
        this.appContext = application;
        locationData = new MutableLiveData<>();
    }

    public static MutableLiveData getLocationData(LocationViewModel viewModel) {
        return viewModel.locationData;
    }

    /**
     * Errors for this screen go to the base class's errorToast, the same LiveData that getError
     * returns.
     */
    public static MutableLiveData getErrorData(LocationViewModel viewModel) {
        return viewModel.errorToast;
    }

    /**
     * LOADING is set on subscribe and LOADING_COMPLETED on finish, whether the load succeeds or
     * fails. Validation runs before the subscriber sees the result. Work runs on the io scheduler
     * and results are observed on the AndroidSchedulers scheduler.
     */
    public void loadLocation(int locationId) {
        // Example: a response with isSuccessful false makes validateModel throw, so the stream
        // errors, doFinally posts LOADING_COMPLETED, and LocationSubscriber posts the AppException
        // as an error event.
        ApiManager.getInstance().getLocation(locationId)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(new ModelValidatingMapper(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locationSubscriber);
    }

    public LiveData<Location> getLocation() {
        return locationData;
    }

    /**
     * Ensures the model is successful and carries data
     */
    public final BaseModel<Location> validateModel(BaseModel<Location> model) throws AppException {
        if (!model.isSuccessful()) {
            throw new AppException(appContext.getResources().getString(StringResources.empty_data), ErrorType.ERROR_VIEW);
        }
        // Both failures raise the same empty_data message with ERROR_VIEW.
        if (model.getData() == null) {
            throw new AppException(appContext.getResources().getString(StringResources.empty_data), ErrorType.ERROR_VIEW);
        }
        return model;
    }

    public MutableLiveData<LoadingIndicatorState> getState() {
        return loadingState;
    }

    public MutableLiveData<Throwable> getError() {
        return errorToast;
    }
}
