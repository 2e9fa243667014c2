/*
 * Gives the base survey view model a concrete subclass that just forwards the Application to its
 * constructor.
 */
package app.profile;

import android.app.Application;

import androidx.annotation.NonNull;

import app.base.ui.SurveyViewModel;

public class ApplicationScopedViewModel extends SurveyViewModel {

    public ApplicationScopedViewModel(@NonNull Application mApplication) {
        super(mApplication);
    }
}
