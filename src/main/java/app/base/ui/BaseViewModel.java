/*
 * Adds no state or behaviour of its own; the constructor only passes the application up to
 * SurveyViewModel.
 */
package app.base.ui;

import android.app.Application;

/**
 * The base view model under the name the interaction view models use. Its state (loading state,
 * errors, survey details) and logging are SurveyViewModel's, the base of the app's view models.
 */
public class BaseViewModel extends SurveyViewModel {

    public BaseViewModel(Application application) {
        super(application);
    }
}
