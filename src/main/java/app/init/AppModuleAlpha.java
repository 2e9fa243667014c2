/*
 * A SurveyViewModel subclass that only passes the Application on to its superclass.
 */
package app.init;

import android.app.Application;

import app.base.ui.SurveyViewModel;

public class AppModuleAlpha extends SurveyViewModel {

    public AppModuleAlpha(Application application) {
        super(application);

    }
}
