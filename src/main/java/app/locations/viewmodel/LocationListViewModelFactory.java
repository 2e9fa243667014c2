/*
 * Supplies ViewModelProvider with a LocationListViewModel built from the application, activity and
 * bundle captured at construction. Each create call builds a new instance from those stored
 * arguments and casts it to the requested type.
 */
package app.locations.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class LocationListViewModelFactory implements ViewModelProvider.Factory {

    public Application mApplication;
    public Activity activity;
    public Bundle bundle;

    public LocationListViewModelFactory(Application application, Activity activity, Bundle bundle) {
        this.mApplication = application;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new LocationListViewModel(mApplication, activity, bundle);
    }
}
