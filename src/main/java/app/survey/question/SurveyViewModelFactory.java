/*
 * ViewModelProvider factory that always builds a PickQuestionViewModel from the held Application
 * and Bundle. It casts the result to whatever class was requested, so callers must ask for
 * PickQuestionViewModel or one of its supertypes.
 */
package app.survey.question;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SurveyViewModelFactory implements ViewModelProvider.Factory {
    public Application mApplication;
    public Bundle arguments;

    public SurveyViewModelFactory(@NonNull Application application, Bundle arguments) {
        mApplication = application;
        this.arguments = arguments;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new PickQuestionViewModel(mApplication, arguments);
    }
}
