package app.activities.listeners;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

import com.cybenex.app.activities.EnterKeyScreenActivity;

public class EnterKeyStateObserver implements Observer<LoadingState2> {

    private final EnterKeyScreenActivity activity;

    public EnterKeyStateObserver(EnterKeyScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingState2 state) {

        if (state != null) {
            // states that we get is Loading and completed.
            try {
                switch (state) {
                    case LOADING:
                        EnterKeyScreenActivity.showLoadingFrom(activity);
                        break;
                    case LOADING_COMPLETED:
                        EnterKeyScreenActivity.hideLoadingFrom(activity);
                        break;
                }
            } catch (Exception e) {
                EnterKeyScreenActivity.reportFailure(activity, e);
            }
        }
    }
}
