/*
 * Builds FeedViewModel instances for a ViewModelProvider, passing the stored Application and
 * Activity to each one.
 */
package app.dashboard.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class FeedViewModelFactory implements ViewModelProvider.Factory {

    public Application mApplication;
    public Activity activity;

    public FeedViewModelFactory(Application application, Activity activity) {
        mApplication = application;
        this.activity = activity;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked, so any requested class receives a FeedViewModel through an
        // unchecked cast.
        FeedViewModel viewModel = new FeedViewModel(mApplication, activity);
        return (T) viewModel;
    }
}
