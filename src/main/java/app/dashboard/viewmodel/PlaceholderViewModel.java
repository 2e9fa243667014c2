/*
 * A SurveyViewModel with no state or behaviour of its own; its constructor only passes the
 * application to the base class.
 */
package app.dashboard.viewmodel;

import android.app.Application;

import app.base.ui.SurveyViewModel;

public class PlaceholderViewModel extends SurveyViewModel {

  public PlaceholderViewModel(Application application) {
    super(application);
  }
}
