package app.profile.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factory that hands the activity and bundle to the view model, which the default factory cannot
 * do.
 */
public class NotificationPermissionsViewModelFactory implements ViewModelProvider.Factory {
    /**
     * {@link Application} as a constructor parameter
     */
    public Application mApplication;

    /**
     * {@link Activity} as a constructor parameter
     */
    public Activity activity;

    /**
     * Bundle handed to the created ViewModel
     */
    public Bundle bundle;

    /**
     * Creates the factory with the arguments for the ViewModel.
     * @param application
     */
    public NotificationPermissionsViewModelFactory(Application application, Activity activity,Bundle bundle) {
        this.mApplication = application;
        this.activity = activity;
        this.bundle = bundle;
    }

    /**
     * {@inheritDoc}
     * @param modelClass
     * @param <T>
     * @return
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The modelClass argument is ignored, so asking for any other class will fail when the
        // cast result is used.
        T viewModel = (T) new NotificationPermissionsViewModel(mApplication,activity,bundle);
        return viewModel;
    }
}
