/*
 * Routes errors reported by the fragment navigation library to the content activity's logger. Only
 * the throwable is passed on; the message text is dropped.
 */
package app.dashboard.observers;

import com.cybenex.dashboard.activities.AppContentActivity;

import com.ncapdevi.fragnav.FragNavLogger;

public class ErrorCallback implements FragNavLogger {

    private final AppContentActivity activity;

    public ErrorCallback(AppContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message, Throwable error) {
        AppContentActivity.logCallbackError(activity, error);
    }
}
