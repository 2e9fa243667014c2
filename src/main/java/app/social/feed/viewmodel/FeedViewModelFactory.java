/*
 * ViewModelProvider factory that ignores the requested class and builds a FeedViewModel from the
 * stored Application and Activity. Because of the unchecked cast, asking it for any other type
 * fails with ClassCastException where the result is used.
 */
package app.social.feed.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class FeedViewModelFactory implements ViewModelProvider.Factory {
    public Application mApplication;
    public Activity activity;

    public FeedViewModelFactory(Application application, Activity activity) {
        this.mApplication = application;
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new FeedViewModel(mApplication, activity);
    }
}
