/*
 * ViewModelProvider factory that keeps the application, activity and saved Bundle and builds an
 * AppHubViewModel from them.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class AppHubViewModelFactory implements ViewModelProvider.Factory {
    public Application mApplication;
    public Bundle state;
    public Activity activity;

    public AppHubViewModelFactory(Application application, Activity activity, Bundle state) {
        mApplication = application;
        this.state = state;
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested modelClass is not examined, so callers must ask for AppHubViewModel
        // because the unchecked cast is not verified here.
        return (T) new AppHubViewModel(mApplication, activity, state);
    }
}
