/*
 * Supplies the ViewModelProvider with a HomeFeedViewModel built from the stored application and
 * activity, so the view model can reach both.
 */
package app.dashboard.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Every create call returns a new HomeFeedViewModel, whatever class is asked for.
 */
public class DashboardViewModelFactory implements ViewModelProvider.Factory {
    public Application mApplication;

    public Activity activity;

    /**
     * Both references are kept as given and passed on to each view model that create builds.
     */
    public DashboardViewModelFactory(Application application, Activity activity){
        this.mApplication=application;
        this.activity=activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new HomeFeedViewModel(mApplication,activity);
    }
}
