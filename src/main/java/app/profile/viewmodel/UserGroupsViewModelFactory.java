package app.profile.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factory that passes the activity and saved bundle to UserGroupsViewModel.
 */
public class UserGroupsViewModelFactory implements ViewModelProvider.Factory {
    /**
     * {@link Application} as a constructor parameter
     */
    public Application mApplication;

    /**
     * Bundle handed to the created ViewModel
     */
    public Bundle savedBundle;

    public Activity activity;

    /**
     * Creates the factory with the arguments for the ViewModel.
     * @param application
     */
    public UserGroupsViewModelFactory(Application application, Activity activity, Bundle savedBundle) {
        this.mApplication = application;
        this.savedBundle = savedBundle;
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     * @param modelClass
     * @param <T>
     * @return
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The modelClass argument is ignored, so every request gets a UserGroupsViewModel.
        T viewModel = (T) new UserGroupsViewModel(mApplication, activity, savedBundle);
        return viewModel;
    }
}
