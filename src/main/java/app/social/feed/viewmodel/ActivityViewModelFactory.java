/*
 * Supplies a SocialChannelViewModel built from the application, activity and saved state given to
 * the constructor, whatever class ViewModelProvider asks for.
 */
package app.social.feed.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ActivityViewModelFactory implements ViewModelProvider.Factory {

    public Bundle savedState;
    public Application mApplication;
    public Activity activity;

    public ActivityViewModelFactory(Application mApplication, Activity activity, Bundle savedState) {
        this.mApplication = mApplication;
        this.savedState = savedState;
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The unchecked cast holds only when the requested class is SocialChannelViewModel or one
        // of its supertypes. Otherwise the caller gets a ClassCastException.
        return (T) new SocialChannelViewModel(mApplication, activity, savedState);
    }
}
