/*
 * ViewModelProvider factory that carries the Application, host Activity and saved-state Bundle
 * into a new RewardClaimListViewModel on every create call.
 */
package app.rewards.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class RewardClaimListViewModelFactory  implements ViewModelProvider.Factory {
    @NonNull
    public Application mApplication;
    public Activity hostActivity;
    public Bundle savedState;

    public RewardClaimListViewModelFactory(@NonNull Application application, Activity activity, Bundle savedState) {
        mApplication = application;
        this.hostActivity = activity;
        this.savedState = savedState;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored, and the cast is unchecked. Requesting any other class from this
        // factory therefore fails with a ClassCastException where the result is used.
        return (T) new RewardClaimListViewModel(mApplication,hostActivity, savedState);
    }
}
