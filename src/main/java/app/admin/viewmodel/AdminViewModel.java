/*
 * Adds nothing to SurveyViewModel, so a BaseFragment holding it still observes its survey details
 * and opens the survey flow.
 */
package app.admin.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.base.ui.SurveyViewModel;

/**
 * View model of the admin (manage) web screen; the web view keeps the page state, so this holds
 * only what the base view model provides.
 */
public class AdminViewModel extends SurveyViewModel {

    public AdminViewModel(@NonNull Application application) {
        super(application);
    }
}
