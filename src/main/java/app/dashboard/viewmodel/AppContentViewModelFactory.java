/*
 * Gives ViewModelProvider a way to build AppContentViewModel with constructor arguments, using the
 * application, screen type, bundle and activity captured here.
 */
package app.dashboard.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cybenex.dashboard.activities.AppContentActivity;

public class AppContentViewModelFactory implements ViewModelProvider.Factory {

    public Application mApplication;
    public Bundle bundle;
    public AppContentActivity.ScreenType type;
    public Activity activity;


    public AppContentViewModelFactory(Application application,
                                      AppContentActivity.ScreenType type,
                                      Bundle bundle,
                                      Activity activity) {

        this.mApplication = application;
        this.bundle = bundle;
        this.type = type;
        this.activity = activity;

    }

    /**
     * modelClass is ignored and the cast is unchecked, so callers must ask for
     * AppContentViewModel. Any other class fails with a ClassCastException where the result is
     * used.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new AppContentViewModel(mApplication, type, bundle, activity);
    }
}
