/*
 * Builds a UserFeedViewModel from the stored application, activity and saved state, whatever class
 * is requested. Because the cast is unchecked, asking for another ViewModel type gives a
 * ClassCastException where the result is used.
 */
package app.profile;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class FeedViewModelFactory implements ViewModelProvider.Factory {

    public Application mApplication;
    public Bundle savedState;
    public Activity activity;

    public FeedViewModelFactory(Application application, Activity activity, Bundle savedState) {
        this.mApplication = application;
        this.savedState = savedState;
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new UserFeedViewModel(mApplication, activity, savedState);
    }

}
