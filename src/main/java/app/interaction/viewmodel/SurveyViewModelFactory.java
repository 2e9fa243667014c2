/*
 * Carries the Application, Activity and Bundle into a new SurveyViewModel for ViewModelProvider.
 * create ignores modelClass and casts unchecked, so it must only be requested for SurveyViewModel;
 * a null bundle yields a view model with default fields.
 */
package app.interaction.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SurveyViewModelFactory implements ViewModelProvider.Factory {
    public Application mApplication;
    public Activity activity;
    public Bundle bundle;

    public SurveyViewModelFactory(Application apllication, Activity activity, Bundle bundle) {
        mApplication = apllication;
        this.activity = activity;
        this.bundle = bundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new SurveyViewModel(mApplication, activity, bundle);
    }
}
