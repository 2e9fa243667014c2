/*
 * Reward-area view model that adds nothing to SurveyViewModel beyond passing the Application to
 * it.
 */
package app.rewards.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.base.ui.SurveyViewModel;

public class BaseRewardViewModel extends SurveyViewModel {

    public BaseRewardViewModel(@NonNull Application application) {
        super(application);
    }

}
