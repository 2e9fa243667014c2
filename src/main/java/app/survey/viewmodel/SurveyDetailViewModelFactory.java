/*
 * Builds a SurveyDetailViewModel from an Application and a Bundle kept from construction, passing
 * along the screen's launch extras.
 */
package app.survey.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SurveyDetailViewModelFactory implements ViewModelProvider.Factory {
    public Application mApplication;
    public Bundle bundle;

    public SurveyDetailViewModelFactory(Application application, Bundle data) {
        mApplication = application;
        bundle = data;
    }

    @Override
    public  <T extends ViewModel> T create(Class<T> modelClass) {
        // Always constructs a SurveyDetailViewModel, whatever modelClass is requested, through an
        // unchecked cast.
        return (T) new SurveyDetailViewModel(mApplication,bundle);
    }
}
