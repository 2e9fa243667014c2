/*
 * ViewModelProvider factory that passes the application, activity and bundle into
 * ReferralViewModel's three-argument constructor, which the default factories cannot call.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ReferralViewModelFactory implements ViewModelProvider.Factory {

    public Application mApplication;
    public Bundle bundle;
    public Activity activity;

    public ReferralViewModelFactory(Application application, Activity activity, Bundle bundle) {
        mApplication = application;
        this.bundle = bundle;
        this.activity = activity;
    }

    /**
     * The requested class is never consulted, so every call builds a ReferralViewModel. The
     * unchecked cast therefore relies on the caller asking for that class.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new ReferralViewModel(mApplication, activity, bundle);
    }
}
