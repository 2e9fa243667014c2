/*
 * ViewModelProvider factory that keeps the application, activity and saved Bundle and builds a
 * ChangePasswordViewModel from them.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ChangePasswordViewModelFactory implements ViewModelProvider.Factory {
    public Application mApplication;
    public Bundle state;
    public Activity activity;

    public ChangePasswordViewModelFactory(Application application, Activity activity, Bundle state) {
        mApplication = application;
        this.state = state;
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested modelClass is not examined, so callers must ask for
        // ChangePasswordViewModel because the unchecked cast is not verified here.
        return (T) new ChangePasswordViewModel(mApplication, activity, state);
    }
}
