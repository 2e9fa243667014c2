/*
 * View model that adds no state of its own beyond what SurveyViewModel provides.
 */
package app.content.viewmodel;

import android.app.Application;

import app.base.ui.SurveyViewModel;

public class EmptyViewModel extends SurveyViewModel {
    public EmptyViewModel(Application application) {
        super(application);
    }
}
