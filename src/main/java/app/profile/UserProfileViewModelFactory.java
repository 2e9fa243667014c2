/*
 * Builds a UserProfileViewModel from the stored application and activity, whatever class is
 * requested. The unchecked cast means a request for another ViewModel type fails with a
 * ClassCastException at the caller.
 */
package app.profile;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class UserProfileViewModelFactory implements ViewModelProvider.Factory {

    public Application application;
    public Activity activity;

    public UserProfileViewModelFactory(Application application, Activity activity) {
        this.application = application;
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new UserProfileViewModel(application, activity);
    }
}
