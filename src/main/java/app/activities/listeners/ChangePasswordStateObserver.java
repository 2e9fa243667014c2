package app.activities.listeners;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

import com.cybenex.app.activities.ChangePasswordActivity;

public class ChangePasswordStateObserver implements Observer<LoadingState2> {

    private final ChangePasswordActivity activity;

    public ChangePasswordStateObserver(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingState2 state) {
        if (state != null) {
            switch (state) {
                case LOADING:
                    ChangePasswordActivity.callSubmit(activity);
                    break;
                case LOADING_COMPLETED:
                    ChangePasswordActivity.callShowError(activity);
                    break;
            }
        }
    }
}
