/*
 * Carries the Application and Bundle into a new SubmissionViewModel for ViewModelProvider. create
 * ignores modelClass, so it must only be asked for SubmissionViewModel, and the bundle must be
 * non-null for the view model's constructor.
 */
package app.interaction.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SubmissionViewModelFactory implements ViewModelProvider.Factory {
    public Application mApplication;
    public Bundle bundle;

    public SubmissionViewModelFactory(Application apllication, Bundle bundle) {
        mApplication = apllication;
        this.bundle = bundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new SubmissionViewModel(mApplication, bundle);
    }
}
