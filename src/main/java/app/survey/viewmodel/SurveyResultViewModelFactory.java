/*
 * Builds a SurveyResultViewModel from an Application and a Bundle kept from construction, which
 * passes along the submission result and the survey data.
 */
package app.survey.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SurveyResultViewModelFactory implements ViewModelProvider.Factory {
    public Application mApplication;
    public Bundle bundle;

    public SurveyResultViewModelFactory(Application application, Bundle data) {
        mApplication = application;
        bundle = data;
    }

    @Override
    public  <T extends ViewModel> T create(Class<T> modelClass) {
        // Creates a SurveyResultViewModel regardless of modelClass, through an unchecked cast.
        return (T) new SurveyResultViewModel(mApplication,bundle);
    }
}
