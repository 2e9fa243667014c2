/*
 * A SurveyViewModel that adds nothing; its constructor only forwards the Application.
 */
package app.content.viewmodel;

import android.app.Application;

import app.base.ui.SurveyViewModel;

public class UploadViewModel extends SurveyViewModel {
    public UploadViewModel(Application application) {
        super(application);
    }
}
