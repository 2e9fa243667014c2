/*
 * A SurveyViewModel that adds nothing; its constructor only forwards the Application.
 */
package app.content.viewmodel;

import android.app.Application;

import app.base.ui.SurveyViewModel;

public class ContentViewModel extends SurveyViewModel {
    public ContentViewModel(Application application) {
        super(application);
    }
}
