/*
 * View model that adds nothing to SurveyViewModel beyond passing the Application up to it.
 */
package app.media.viewmodel;

import android.app.Application;

import app.base.ui.SurveyViewModel;

public class AppViewModel extends SurveyViewModel {

  public AppViewModel(Application application) {
    super(application);
  }
}
