/*
 * Drives the login loading screen on the dashboard, but only when it was opened from login. The
 * loading state shows the screen, and completion finishes it after a short delay; null and other
 * states are ignored.
 */
package app.dashboard.observers;

import android.os.Handler;

import com.cybenex.dashboard.activities.DashboardActivity;

import app.api.LoadingIndicatorState;

public class LoadingStateObserver implements androidx.lifecycle.Observer<LoadingIndicatorState> {

    private final DashboardActivity activity;

    public LoadingStateObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        if (loadingState != null) {
            switch (loadingState) {
                case LOADING_COMPLETED:
                    if (DashboardActivity.isFromLogin(activity)) {
                        try {
                            // The Handler binds to the calling thread's looper, the main thread
                            // for LiveData observers, and runs the finish 1500 ms later. The try
                            // covers only scheduling; an exception inside finishLoginLoading is
                            // not caught here.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DashboardActivity.finishLoginLoading(activity);
                                }
                            }, 1500);
                        } catch (Exception e) {
                            DashboardActivity.logLoadingError(activity, e);
                        }
                    }
                    break;

                case LOADING:
                    if (DashboardActivity.isFromLogin(activity)) {
                        DashboardActivity.startLoginLoading(activity);
                    }
                    break;
            }
        }
    }
}
