/*
 * Gives the ViewModelProvider a new NotificationViewModel on each create call, built from the
 * stored application and activity; the requested class is not checked.
 */
package app.dashboard.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class NotificationViewModelFactory implements ViewModelProvider.Factory {
    public Application mApplication;

    public Activity activity;

    public NotificationViewModelFactory(Application application,Activity activity){
        this.mApplication=application;
        this.activity =activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The cast to T is unchecked, so it holds only when NotificationViewModel is the class
        // asked for.
        return (T) new NotificationViewModel(mApplication,activity);
    }
}
