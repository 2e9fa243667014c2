/*
 * Supplies UserListViewModel instances built from the application and activity it was constructed
 * with.
 */
package app.dashboard.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class UserListViewModelFactory implements ViewModelProvider.Factory {

    public Application mApplication;

    public Activity activity;

    public UserListViewModelFactory(Application mApplication, Activity activity) {

        this.mApplication = mApplication;
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // The requested modelClass is not checked; this unchecked cast returns a UserListViewModel
        // whatever class is asked for.
        return (T) new UserListViewModel(mApplication, activity);
    }
}
