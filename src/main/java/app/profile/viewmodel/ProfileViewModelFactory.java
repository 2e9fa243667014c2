/*
 * Supplies ProfileViewModel instances to ViewModelProvider, passing along the Application,
 * Activity and Bundle given at construction. create ignores the requested class and casts without
 * a check, so asking for any other ViewModel type fails with ClassCastException where the caller
 * uses the result.
 */
package app.profile.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ProfileViewModelFactory implements ViewModelProvider.Factory {

    public Application mApplication;
    public Bundle bundle;
    public Activity activity;


    public ProfileViewModelFactory(Application application, Activity activity, Bundle bundle) {
        mApplication = application;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ProfileViewModel(mApplication,activity,bundle);
    }
}
