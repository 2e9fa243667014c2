package app.profile.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import b.o.K;
import b.o.L;

/**
 * Factory that hands the activity and bundle to the view model, which the default factory cannot
 * do.
 */
public class NotificationPermissionsViewModelFactory implements L.b_2 {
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
    public <T extends K> T a(Class<T> modelClass) {
        // The modelClass argument is ignored, so asking for any other class will fail when the
        // cast result is used.
        T viewModel = (T) new NotificationPermissionsViewModel(mApplication,activity,bundle);
        return viewModel;
    }
}
