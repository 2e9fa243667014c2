package app.locations.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import app.api.ApiManager;
import app.api.LoadingState2;
import app.base.ui.SurveyViewModel;

import b.o.y;

import app.error.AppException;
import app.error.ErrorType;

import app.resources2.StringResources;

import com.cybenex.base.BaseModel;
import com.cybenex.location.new_models.Location;

import e.a.a.b.b_2;
import e.a.t;

/**
 * View model for one location; its loading state and error data come from SurveyViewModel.
 */
public class LocationViewModel extends SurveyViewModel {

    public Activity activity;
    public y<Location> locationData;

    /**
     * Created once per view model, so every load is delivered to the same subscriber.
     */
    public t<BaseModel<Location>> locationSubscriber = new LocationSubscriber(this);

    public LocationViewModel(Application application, Activity activity, Bundle bundle) {
        super(application);
        this.activity = activity;
        locationData = new y<>();
    }

    public static y getLocationData(LocationViewModel viewModel) {
        return viewModel.locationData;
    }

    public static y getErrorData(LocationViewModel viewModel) {
        return viewModel.errorToast;
    }

    /**
     * LOADING is set on subscribe and LOADING_COMPLETED on finish, whether the load succeeds or
     * fails. Validation runs before the subscriber sees the result. Work runs on the io scheduler
     * and results are observed on the b_2 scheduler.
     */
    public void loadLocation(int locationId) {
        ApiManager.getInstance().getLocation(locationId)
                .doOnSubscribe(disposable -> loadingState.Fa(LoadingState2.LOADING))
                .doFinally(() -> loadingState.Fa(LoadingState2.LOADING_COMPLETED))
                .map(new ModelValidatingMapper(this))
                .subscribeOn(e.a.i.b_2.io())
                .observeOn(b_2.xDa())
                .subscribe(locationSubscriber);
    }

    public LiveData<Location> getLocation() {
        return locationData;
    }

    /**
     * Ensures the model is successful and carries data
     */
    public final BaseModel<Location> validateModel(BaseModel<Location> model) throws AppException {
        // Both checks use the same empty_data message, so an unsuccessful model and a missing body
        // look the same to the user.
        if (!model.isSuccessful()) {
            throw new AppException(activity.getResources().getString(StringResources.empty_data), ErrorType.ERROR_VIEW);
        }
        if (model.getData() == null) {
            throw new AppException(activity.getResources().getString(StringResources.empty_data), ErrorType.ERROR_VIEW);
        }
        return model;
    }

    @Override
    public y<LoadingState2> getState() {
        return loadingState;
    }

    @Override
    public y<Throwable> getError() {
        return errorToast;
    }
}
