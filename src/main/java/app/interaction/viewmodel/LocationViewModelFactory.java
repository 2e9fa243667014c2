/*
 * Carries the Application, Activity and Bundle into a new LocationViewModel for ViewModelProvider.
 * create ignores modelClass and casts unchecked, so this factory must only be requested for
 * LocationViewModel.
 */
package app.interaction.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class LocationViewModelFactory implements ViewModelProvider.Factory {
    public Application mApplication;
    public Activity activity;
    public Bundle bundle;

    public LocationViewModelFactory(Application apllication, Activity activity, Bundle bundle) {
        mApplication = apllication;
        this.activity = activity;
        this.bundle = bundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new LocationViewModel(mApplication, activity, bundle);
    }
}
