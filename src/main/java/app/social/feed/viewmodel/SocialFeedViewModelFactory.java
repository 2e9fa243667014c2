/*
 * Builds view models for the feed screens from the stored application, activity and bundle. create
 * ignores modelClass and always returns a new SocialFeedDetailViewModel through an unchecked cast,
 * so callers must request that class.
 */
package app.social.feed.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SocialFeedViewModelFactory implements ViewModelProvider.Factory {
    public Activity activity;
    public Bundle bundle;
    public Application mApplication;

    public SocialFeedViewModelFactory(final Application application, final Activity activity, Bundle bundle) {
        this.mApplication = application;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new SocialFeedDetailViewModel(mApplication, activity, bundle);
    }
}
