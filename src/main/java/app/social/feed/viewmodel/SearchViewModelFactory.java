/*
 * ViewModelProvider factory that always builds a SearchViewModel from the stored Application,
 * Activity and Bundle, whatever class is requested. Because of the unchecked cast, requesting any
 * other ViewModel type fails with ClassCastException at the caller.
 */
package app.social.feed.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SearchViewModelFactory implements ViewModelProvider.Factory {
    public Application mApplication;
    public Activity activity;
    public Bundle savedState;

    public SearchViewModelFactory(Application application, Activity activity, Bundle bundle) {
        this.mApplication = application;
        this.activity = activity;
        this.savedState = bundle;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new SearchViewModel(mApplication, activity, savedState);
    }
}
