/*
 * Supplies ViewModelProvider with LeaderboardViewModel instances built from the stored
 * Application, Activity and arguments Bundle.
 */
package app.profile;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class LeaderboardViewModelFactory implements ViewModelProvider.Factory {

    public Application mApplication;
    public Activity activity;
    public Bundle bundle;

    public LeaderboardViewModelFactory(Application application, Activity activity, Bundle bundle) {
        this.mApplication = application;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored, so the unchecked cast only succeeds when the provider asks for
        // LeaderboardViewModel or one of its supertypes.
        return (T) new LeaderboardViewModel(mApplication, activity, bundle);
    }
}
