package app.profile.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.ApiException;
import app.error.AppException;
import app.error.ErrorType;
import app.util.AppSettings;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;
import com.cybenex.settings.models.NotificationPermissionRequestModel;
import com.cybenex.settings.models.NotificationPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Notification permissions View Model
 */
public class NotificationPermissionsViewModel extends SurveyViewModel {

    /**
     * Observers to subscribe to api manager
     */
    public io.reactivex.Observer<BaseModel<NotificationPermissionRequestModel>> fetchPermissionsObserver = new PrimaryPermissionsObserver(this);

    /**
     * Observers are created once per view model and reused for every call.
     */
    public io.reactivex.Observer<BaseModel<NotificationPermissionRequestModel>> updatePermissionsObserver = new SecondaryPermissionsObserver(this);

    public io.reactivex.Observer<BaseModel<AppHub>> appHubObserver = new AppHubObserver(this);

    /**
     * Observable data to carry the value to UI listener for responding with primary permissions model.
     */
    public androidx.lifecycle.MutableLiveData<NotificationPermissions> primaryPermissions;

    /**
     * Observable data to carry the value to UI listener for responding with secondary permissions model.
     */
    public androidx.lifecycle.MutableLiveData<NotificationPermissions> secondaryPermissions;

    /**
     * Observable data to carry the value to UI for appHub to get respective app parameters for call
     */
    public androidx.lifecycle.MutableLiveData<AppHub> appHubLiveData;

    /**
     * Activity context variable; no longer retained by the ViewModel.
     */
    public Activity activity;

    /**
     * Application context used to get the resources contents inside the ViewModel.
     */
    private final Application application;

    /**
     * default constructor
     *
     * @param application
     * @param activity
     * @param bundle
     */
    public NotificationPermissionsViewModel(Application application, Activity activity, Bundle bundle) {
        // The live data fields are set before loadAppHub, because its observer writes to
        // appHubLiveData.
        super(application);
        this.application = application;

        /**
         * Instantiation of new observing objects
         */
        primaryPermissions = new androidx.lifecycle.MutableLiveData<>();
        secondaryPermissions = new androidx.lifecycle.MutableLiveData<>();
        appHubLiveData = new androidx.lifecycle.MutableLiveData<>();
        // Loading starts at construction, so the application must already be usable for the
        // validator's resource lookups.
        loadAppHub(AppSettings.tenantKey);
    }

    /*
     * Accessors used by the observers and error mappers.
     */
    public static androidx.lifecycle.MutableLiveData fetchPermissionsErrorsOf(NotificationPermissionsViewModel viewModel) {
        // All three error accessors return the same errorToast, so the UI cannot tell which call
        // failed.
        return viewModel.errorToast;
    }

    public static androidx.lifecycle.MutableLiveData appHubErrorsOf(NotificationPermissionsViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static androidx.lifecycle.MutableLiveData updatePermissionsErrorsOf(NotificationPermissionsViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static androidx.lifecycle.MutableLiveData primaryPermissionsOf(NotificationPermissionsViewModel viewModel) {
        return viewModel.primaryPermissions;
    }

    public static androidx.lifecycle.MutableLiveData secondaryPermissionsOf(NotificationPermissionsViewModel viewModel) {
        return viewModel.secondaryPermissions;
    }

    public static androidx.lifecycle.MutableLiveData appHubLiveDataOf(NotificationPermissionsViewModel viewModel) {
        return viewModel.appHubLiveData;
    }

    /**
     * Fetch settings of the notification
     */
    public void fetchPermissions() {
        // Loading is marked on subscribe and completed in doFinally, so the indicator clears on
        // success, on error and on dispose.
        ApiManager.getInstance()
                .getNotificationPermissions()
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new NotificationPermissionValidator(NotificationPermissionsViewModel.this))
                .onErrorReturn(new NotificationPermissionErrorMapper(NotificationPermissionsViewModel.this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fetchPermissionsObserver);
    }

    /**
     * Mapper to validate the input received from call
     */
    public final BaseModel<NotificationPermissionRequestModel> validatePermissions(BaseModel<NotificationPermissionRequestModel> permissionsBaseModel) throws Exception {

        // Null, failed and dataless responses all raise the same alert error, which the error
        // mapper turns into a null item.
        if (permissionsBaseModel == null) {
            throw new ApiException(application.getResources().getString(StringResources.no_data_found), ErrorType.ERROR_ALERT);
        }

        if (!permissionsBaseModel.isSuccessful()) {
            throw new ApiException(application.getResources().getString(StringResources.no_data_found), ErrorType.ERROR_ALERT);
        }

        if (permissionsBaseModel.getData() == null) {
            throw new ApiException(application.getResources().getString(StringResources.no_data_found), ErrorType.ERROR_ALERT);
        }

        return permissionsBaseModel;
    }

    /**
     * Mapper to validate {@link AppHub}
     *
     * @param baseModel
     * @return
     * @throws Exception
     */
    public final BaseModel<AppHub> validateAppHub(BaseModel<AppHub> baseModel) throws Exception {

        // Unlike the permission checks, these raise a view-type AppException instead of an alert.
        if (baseModel == null) {
            throw new AppException(application.getResources().getString(StringResources.no_data_found), ErrorType.ERROR_VIEW);
        }

        if (!baseModel.isSuccessful()) {
            throw new AppException(application.getResources().getString(StringResources.no_data_found), ErrorType.ERROR_VIEW);
        }

        if (baseModel.getData() == null) {
            throw new AppException(application.getResources().getString(StringResources.no_data_found), ErrorType.ERROR_VIEW);
        }

        return baseModel;
    }

    public LiveData<Throwable> getErrors() {
        return errorToast;
    }

    /**
     * function to access appHub data live data to subscribe the live data changes from observers.
     *
     * @return
     */
    public LiveData<AppHub> getAppHubData() {
        return appHubLiveData;
    }

    /**
     * Access the loading State to UI.
     *
     * @return
     */
    public LiveData<LoadingIndicatorState> getLoadingState() {
        return loadingState;
    }

    public void loadAppHub(String key) {
        // This marks loading but its doFinally is empty, so nothing here ever sets
        // LOADING_COMPLETED for the app hub load.
        ApiManager.getInstance().getAppHub(key)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> {
                })
                .map(new AppHubValidator(NotificationPermissionsViewModel.this))
                .onErrorReturn(new AppHubErrorMapper(NotificationPermissionsViewModel.this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appHubObserver);
    }

    /**
     * Access primary permissions to UI.
     *
     * @return
     */

    public LiveData<NotificationPermissions> getPrimaryPermissionsData() {
        return primaryPermissions;
    }

    /**
     * Access secondary permissions to UI.
     *
     * @return
     */
    public LiveData<NotificationPermissions> getSecondaryPermissionsData() {
        return secondaryPermissions;
    }

    /**
     * Updating notification permissions.
     */
    public void updatePermissions(NotificationPermissionRequestModel model) {
        // No loading state is set for updates, and failures go through the settings-specific error
        // mapper.
        ApiManager.getInstance().updateNotificationPermissions(model)
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {

                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new NotificationPermissionValidator(NotificationPermissionsViewModel.this))
                .onErrorReturn(new NotificationSettingsErrorMapper(NotificationPermissionsViewModel.this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updatePermissionsObserver);
    }
}
